/*
 * Collects flags for one key and reports them through callbacks. Each add marks the value pending
 * and fires onEvent. emitPending flushes the buffer and starts a new one. seal flushes any pending
 * data once, and after that add and emitPending do nothing. Equality and hashing use the key
 * alone.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TrackedValue {
    public final Object key;
    public boolean hasPending;
    public FlagsBuilder buffer;
    public boolean sealed;

    public TrackedValue(Object key) {
        this.key = key;
        buffer = new FlagsBuilder();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return key.equals(((TrackedValue) o).key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    public final void seal(FlushCallback c) {
        sealed = true;
        if (hasPending) {
            // The buffer and hasPending are not reset here. Sealing blocks later writes and
            // flushes, so they need no reset.
            c.onFlush(key, buffer.build());
        }
    }

    public final void emitPending(FlushCallback c) {
        boolean flag = !sealed;
        if (flag && hasPending) {
            Flags data = buffer.build();
            // The buffer and flag are reset before the callback, so a callback that calls add
            // starts a new batch.
            buffer = new FlagsBuilder();
            hasPending = false;
            c.onFlush(key, data);
        }
    }

    public final void add(int appendTo, EventCallback g) {
        if (!sealed) {
            // A value of -1 adds no flag, but still marks the value pending and fires onEvent.
            if (appendTo != -1) {
                buffer.add(appendTo);
            }
            hasPending = true;
            g.onEvent(key);
        }
    }
}
