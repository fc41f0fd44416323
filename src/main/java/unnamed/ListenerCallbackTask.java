/*
 * Callback task that invokes its optional listener when notified, and otherwise does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ListenerCallbackTask extends CallbackTask {
    @Nullable
    public final TaskListener listener;

    public ListenerCallbackTask(@Nullable TaskListener l) {
        this.listener = l;
    }

    @Override
    public final void notifyListener() {
        if (listener != null) {
            listener.invoke();
        }
    }
}
