package unnamed

import android.graphics.drawable.Drawable

/**
 * A [ImageResult] to represent a failed request.
 *
 * @param drawable The [Drawable], if set.
 * @param request The original [ImageRequest] that was executed.
 * @param throwable The error that caused the request to fail.
 */
class ErrorResult(
    override val drawable: Drawable?,
    override val request: ImageRequest,
    val throwable: Throwable,
) : ImageResult() {

    /**
     * A null drawable equals only another null drawable; the throwable compares by its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ErrorResult) {
            return drawable == other.drawable &&
                request == other.request &&
                throwable == other.throwable
        }
        return false
    }

    override fun hashCode(): Int {
        // A missing drawable hashes as 0, consistent with equals.
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
