/*
 * Declares one ad's lifecycle calls, Bundle-based state saving and restoring, and setters for
 * options, callbacks and an event listener. It also gives access to media content and to a nested
 * StatusSource that reports the current ControllerStatus.
 */
package unnamed;

import android.os.Bundle;

/**
 * Lifecycle and settings of one ad, as ServiceAdapter drives them.
 */
public interface AdController {
    StatusSource statusSource();

    void release();

    boolean isReady();

    void start();

    void stop();

    void reset();

    void saveState(Bundle bundle);

    void restoreState(Bundle bundle);

    boolean consumeBundle(Bundle bundle);

    void setOptions(ControllerOptions options);

    void setCallback(ControllerCallback callback);

    void setCallbacks(ControllerCallbacks callbacks);

    void setEventListener(ControllerEventListener listener);

    MediaContent getMediaContent();

    interface StatusSource {
        ControllerStatus currentStatus();
    }
}
