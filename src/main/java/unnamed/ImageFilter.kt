package unnamed

/**
 * Decides which image requests it accepts, when it is available.
 */
abstract class ImageFilter {
    abstract fun isAvailable(): Boolean

    abstract fun accepts(request: ImageRequest): Boolean
}
