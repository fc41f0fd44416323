/*
 * Holds what collecting the signals of one ad request needs: a context, an executor, the requested
 * ad size, settings, a signal reader, writer and buffer, and a clock. All eight fields are public
 * and final and are set only in the constructor, and the class has no methods.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzq;

import java.util.concurrent.Executor;

/**
 * Collects the signals of an ad request of the given size.
 */
public final class AdSignalCollector {
    public final Context context;
    public final Executor executor;
    public final zzq adSize;
    public final CollectorSettings settings;
    public final SignalReader reader;
    public final SignalWriter writer;
    public final SignalBuffer buffer;
    public final CollectorClock clock;

    public AdSignalCollector(Context context, Executor executor, zzq adSize, CollectorSettings settings, SignalReader reader, SignalWriter writer, SignalBuffer buffer, CollectorClock clock) {
        this.context = context;
        this.executor = executor;
        this.adSize = adSize;
        this.settings = settings;
        this.reader = reader;
        this.writer = writer;
        this.buffer = buffer;
        this.clock = clock;
    }
}
