package unnamed

/**
 * The transformations of an ImageOptions.
 */
interface ImageTransformations
