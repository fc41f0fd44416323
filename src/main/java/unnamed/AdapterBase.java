/*
 * Declares only abstract methods and keeps no state, so every behaviour lives in subclasses. Its
 * methods match AdController's lifecycle, state and setter calls and AdMetadata's content getters.
 * It adds getTag, getStatus, getMediaInfo and hasImages, which neither interface has.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * What an ad adapter such as ServiceAdapter exposes: its controller's lifecycle and settings and
 * the ad's content fields.
 */
public abstract class AdapterBase {
    public abstract String getTag();

    public abstract Bundle getExtras();

    /**
     * Reports a ControllerStatus, the same type AdController.StatusSource gives for the current
     * status.
     */
    public abstract ControllerStatus getStatus();

    public abstract void release();

    public abstract boolean isReady();

    public abstract void start();

    public abstract void stop();

    public abstract void reset();

    public abstract void saveState(Bundle bundle);

    public abstract void restoreState(Bundle bundle);

    public abstract boolean consumeBundle(Bundle bundle);

    public abstract MediaInfo getVideoInfo();

    public abstract IconImage getIcon();

    public abstract AdInfo getAdInfo();

    /**
     * Declared alongside getVideoInfo, and both return MediaInfo; AdMetadata has only
     * getVideoInfo.
     */
    public abstract MediaInfo getMediaInfo();

    public abstract LogoImage getLogo();

    public abstract void setOptions(ControllerOptions options);

    public abstract void setCallback(ControllerCallback callback);

    public abstract void setCallbacks(ControllerCallbacks callbacks);

    public abstract void setEventListener(ControllerEventListener listener);

    /**
     * A yes-or-no test, separate from getImages, which returns the image list itself.
     */
    public abstract boolean hasImages();

    public abstract MediaContent getMediaContent();

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract String getPrice();

    public abstract double getStarRating();

    public abstract String getStore();

    public abstract List getAssets();

    public abstract List getImages();
}
