/*
 * Bundles fifteen optional image-loading settings into one immutable value: the lifecycle,
 * transformations, scale, four coroutine dispatchers, cache key parameters, precision, bitmap
 * config, hardware and RGB565 flags, and the memory, disk and network cache policies. Every
 * property is nullable. Equality and hashing are written by hand over all fifteen properties, so
 * two instances holding the same settings match as map keys or set members.
 */
package unnamed

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import coil.request.CachePolicy
import coil.size.Precision
import coil.size.Scale
import kotlinx.coroutines.CoroutineDispatcher

public class ImageOptions(
    val lifecycle: Lifecycle?,
    val transformations: ImageTransformations?,
    val scale: Scale?,
    val dispatcher: CoroutineDispatcher?,
    val fetchDispatcher: CoroutineDispatcher?,
    val decoderDispatcher: CoroutineDispatcher?,
    val transformationDispatcher: CoroutineDispatcher?,
    val parameters: CacheKeyHolder?,
    val precision: Precision?,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val memoryCachePolicy: CachePolicy?,
    val diskCachePolicy: CachePolicy?,
    val networkCachePolicy: CachePolicy?,
) {
    /**
     * Returns true only when every property matches by its own equals. Whether transformations and
     * parameters match therefore depends on how ImageTransformations and CacheKeyHolder define
     * equality. The identity check skips the field comparisons for the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageOptions &&
            lifecycle == other.lifecycle &&
            transformations == other.transformations &&
            scale == other.scale &&
            dispatcher == other.dispatcher &&
            fetchDispatcher == other.fetchDispatcher &&
            decoderDispatcher == other.decoderDispatcher &&
            transformationDispatcher == other.transformationDispatcher &&
            parameters == other.parameters &&
            precision == other.precision &&
            bitmapConfig == other.bitmapConfig &&
            allowHardware == other.allowHardware &&
            allowRgb565 == other.allowRgb565 &&
            memoryCachePolicy == other.memoryCachePolicy &&
            diskCachePolicy == other.diskCachePolicy &&
            networkCachePolicy == other.networkCachePolicy
    }

    /**
     * Folds the property hashes in declaration order with the multiplier 31, counting a null as 0,
     * so instances that are equal get equal hashes. Example: if lifecycle is null and
     * transformations hashes to 5, the result after the first two steps is 31 * 0 + 5 = 5.
     */
    override fun hashCode(): Int {
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (transformations?.hashCode() ?: 0)
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 31 * result + (dispatcher?.hashCode() ?: 0)
        result = 31 * result + (fetchDispatcher?.hashCode() ?: 0)
        result = 31 * result + (decoderDispatcher?.hashCode() ?: 0)
        result = 31 * result + (transformationDispatcher?.hashCode() ?: 0)
        result = 31 * result + (parameters?.hashCode() ?: 0)
        result = 31 * result + (precision?.hashCode() ?: 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (memoryCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (diskCachePolicy?.hashCode() ?: 0)
        result = 31 * result + (networkCachePolicy?.hashCode() ?: 0)
        return result
    }
}
