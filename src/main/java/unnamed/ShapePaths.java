package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.MiscUtils;

public final class ShapePaths {
    /**
     * Replaces the contents of path with the outline of shape (Lottie's own conversion).
     */
    public static void fillPath(ShapeState shape, Path path) {
        MiscUtils.getPathFromData(shape, path);
    }
}
