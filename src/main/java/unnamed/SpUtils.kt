package unnamed

import com.tencent.mmkv.MMKV

/**
 * The app's default key-value store: the MMKV default instance.
 */
object SpUtils {
    fun get(): MMKV = MMKV.defaultMMKV()
}
