/*
 * Declares getters for one ad's content: headline, body and other text, a star rating, icon, logo,
 * image and asset lists, video info and an extras Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Content fields of one ad, as ServiceAdapter reads them.
 */
public interface AdMetadata {
    Bundle getExtras();

    MediaInfo getVideoInfo();

    IconImage getIcon();

    AdInfo getAdInfo();

    LogoImage getLogo();

    List getImages();

    Object getImageInfo();

    String getAdvertiser();

    String getBody();

    String getCallToAction();

    String getHeadline();

    String getPrice();

    double getStarRating();

    String getStore();

    List getAssets();
}
