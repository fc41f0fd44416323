package unnamed

import android.graphics.drawable.Drawable

/**
 * The outcome of an image request: SuccessResult or ErrorResult.
 */
abstract class ImageResult {
    abstract val drawable: Drawable?
    abstract val request: ImageRequest
}
