/*
 * Adapts one controller and its metadata to the AdapterBase interface. Lifecycle, state and
 * callback calls go to the controller; text, icon, logo, asset and info getters read the metadata.
 * Media content is returned only while a config flag is on, and images only when hasImages holds.
 * No state is kept beyond the three constructor values.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class ServiceAdapter extends AdapterBase {
    public final AdController controller;
    public final AdMetadata metadata;
    @Nullable
    public final String tag;

    public ServiceAdapter(@Nullable String tag, AdController controller, AdMetadata metadata) {
        this.tag = tag;
        this.controller = controller;
        this.metadata = metadata;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final Bundle getExtras() {
        return metadata.getExtras();
    }

    @Override
    public final ControllerStatus getStatus() {
        // The status is read fresh from the controller's status source on each call, not cached.
        return controller.statusSource().currentStatus();
    }

    @Override
    public final void release() {
        controller.release();
    }

    @Override
    public final boolean isReady() {
        return controller.isReady();
    }

    @Override
    public final void start() {
        controller.start();
    }

    @Override
    public final void stop() {
        controller.stop();
    }

    @Override
    public final void reset() {
        controller.reset();
    }

    @Override
    public final void saveState(Bundle bundle) {
        controller.saveState(bundle);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        controller.restoreState(bundle);
    }

    @Override
    public final boolean consumeBundle(Bundle bundle) {
        return controller.consumeBundle(bundle);
    }

    @Override
    public final MediaInfo getVideoInfo() {
        return metadata.getVideoInfo();
    }

    @Override
    public final IconImage getIcon() {
        return metadata.getIcon();
    }

    @Override
    public final AdInfo getAdInfo() {
        return metadata.getAdInfo();
    }

    @Override
    public final MediaInfo getMediaInfo() {
        // Built from the controller, unlike getVideoInfo, which reads the metadata.
        return MediaInfoFactory.fromController(controller);
    }

    @Override
    public final LogoImage getLogo() {
        return metadata.getLogo();
    }

    @Override
    public final void setOptions(ControllerOptions options) {
        controller.setOptions(options);
    }

    @Override
    public final void setCallback(ControllerCallback callback) {
        controller.setCallback(callback);
    }

    @Override
    public final void setCallbacks(ControllerCallbacks callbacks) {
        controller.setCallbacks(callbacks);
    }

    @Override
    public final void setEventListener(@Nullable ControllerEventListener listener) {
        controller.setEventListener(listener);
    }

    @Override
    public final boolean hasImages() {
        List<?> images = metadata.getImages();
        // True only when the image list is non-empty and getImageInfo is non-null. An empty list
        // gives false without calling getImageInfo.
        return (images.isEmpty() ? null : metadata.getImageInfo()) != null;
    }

    @Override
    @Nullable
    public final MediaContent getMediaContent() {
        // The flag is read on every call, so toggling it changes the result without recreating the
        // adapter.
        if ((Boolean) ConfigStore.instance().read(ConfigKeys.mediaContentEnabled)) {
            return controller.getMediaContent();
        }
        return null;
    }

    @Override
    public final String getAdvertiser() {
        return metadata.getAdvertiser();
    }

    @Override
    public final String getBody() {
        return metadata.getBody();
    }

    @Override
    public final String getCallToAction() {
        return metadata.getCallToAction();
    }

    @Override
    public final String getHeadline() {
        return metadata.getHeadline();
    }

    @Override
    public final String getPrice() {
        return metadata.getPrice();
    }

    @Override
    public final double getStarRating() {
        return metadata.getStarRating();
    }

    @Override
    public final String getStore() {
        return metadata.getStore();
    }

    @Override
    public final List getAssets() {
        return metadata.getAssets();
    }

    @Override
    public final List getImages() {
        // Uses hasImages, so a non-empty list with null image info still returns an empty list.
        List<?> list = hasImages() ? metadata.getImages() : Collections.emptyList();
        return list;
    }
}
