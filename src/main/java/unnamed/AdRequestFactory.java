/*
 * Builds a new AdSignalCollector on every get call, pulling the context, executor, zzq value,
 * settings, reader, writer and clock from their providers at that moment. The SignalBuffer is
 * created fresh here rather than supplied, so no two collectors from this factory share one. Each
 * get asks all seven providers again, so whether the other collaborators are shared between
 * collectors is decided by those providers.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

public final class AdRequestFactory implements InstanceFactory {
    public final InstanceProvider contextProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider adSizeProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider readerProvider;
    public final InstanceProvider writerProvider;
    public final InstanceProvider bufferProvider;
    public final InstanceProvider clockProvider;

    public AdRequestFactory(InstanceProvider contextProvider, InstanceProvider executorProvider, InstanceProvider adSizeProvider, InstanceProvider settingsProvider, InstanceProvider readerProvider, InstanceProvider writerProvider, InstanceProvider bufferProvider, InstanceProvider clockProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.adSizeProvider = adSizeProvider;
        this.settingsProvider = settingsProvider;
        this.readerProvider = readerProvider;
        this.writerProvider = writerProvider;
        this.bufferProvider = bufferProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public final Object get() {
        // The casts are checked only at run time; a provider that returns the wrong type fails
        // here with ClassCastException.
        return new AdSignalCollector((Context) this.contextProvider.get(), (Executor) this.executorProvider.get(), (zzq) this.adSizeProvider.get(), (CollectorSettings) this.settingsProvider.get(), (SignalReader) this.readerProvider.get(), (SignalWriter) this.writerProvider.get(), new SignalBuffer(), (CollectorClock) this.clockProvider.get());
    }
}
