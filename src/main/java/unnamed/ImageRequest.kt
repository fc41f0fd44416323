package unnamed

import coil.size.Dimension

/**
 * An image request as the image results and filters see it: its target width and height.
 */
interface ImageRequest {
    val width: Dimension
    val height: Dimension
}
