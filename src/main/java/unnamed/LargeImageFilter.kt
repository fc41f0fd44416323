package unnamed

import coil.size.Dimension

/**
 * An [ImageFilter] that accepts a request only when both its width and height are larger than
 * [MIN_DIMENSION] pixels. A dimension that is not given in pixels counts as unbounded.
 */
public class LargeImageFilter public constructor(
    private val config: FilterConfig
) : ImageFilter() {
    override fun isAvailable(): Boolean = FilterSupport.allows(config)

    override fun accepts(request: ImageRequest): Boolean {
        val width = (request.width as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        // Exactly 100 pixels is rejected; 101 is the smallest accepted width, and the same holds
        // for height.
        if (width <= MIN_DIMENSION) return false
        val height = (request.height as? Dimension.Pixels)?.px ?: Int.MAX_VALUE
        if (height <= MIN_DIMENSION) return false
        return true
    }

    public companion object {
        private const val MIN_DIMENSION = 100
    }
}
