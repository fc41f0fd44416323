/*
 * Describes an ad size as a type code plus a width and height. The codes are 0 invalid, 1 sized, 2
 * smart banner, 3 interstitial, 4 fluid and 5 auto size. Only sized() stores non-zero dimensions.
 * fromParams yields only codes 0 to 3; codes 4 and 5 come from fluid() and autoSize().
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdSizeSpec {

    /**
     * The is* methods compare against this code; the width and height fields are not checked.
     */
    public final int type;
    public final int width;
    public final int height;

    /**
     * Order matters: interstitial wins over smartBanner, and smartBanner over invalid. Only when
     * none is set are the two size fields read.
     */
    public static AdSizeSpec fromParams(zzq params) {
        if (params.interstitial) {
            return new AdSizeSpec(3, 0, 0);
        }
        if (params.smartBanner) {
            return new AdSizeSpec(2, 0, 0);
        }
        if (params.invalid) {
            return invalid();
        }
        // With no flags set, width 320 and height 50 give type 1 holding (320, 50).
        return sized(params.width, params.height);
    }

    public AdSizeSpec(int type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public static AdSizeSpec fluid() {
        return new AdSizeSpec(4, 0, 0);
    }

    public static AdSizeSpec autoSize() {
        return new AdSizeSpec(5, 0, 0);
    }

    public static AdSizeSpec sized(int width, int height) {
        return new AdSizeSpec(1, width, height);
    }

    public static AdSizeSpec invalid() {
        return new AdSizeSpec(0, 0, 0);
    }

    public final boolean isAutoSize() {
        return type == 5;
    }

    public final boolean isInterstitial() {
        return type == 3;
    }

    public final boolean isFluid() {
        return type == 4;
    }

    public final boolean isInvalid() {
        return type == 0;
    }

    public final boolean isSmartBanner() {
        return type == 2;
    }
}
