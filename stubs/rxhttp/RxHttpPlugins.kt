// Stand-in for rxhttp's rxhttp.RxHttpPlugins (rxhttp is not served by a reachable registry): holds
// the OkHttpClient every request is sent with and the directory of the response cache.
package rxhttp

import java.io.File
import okhttp3.OkHttpClient

object RxHttpPlugins {
    private var okClient: OkHttpClient? = null
    private var cacheDirectory: File? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        okClient = okHttpClient
        return this
    }

    /** Cached answers are kept as files in [directory], one per request. */
    fun setCache(directory: File): RxHttpPlugins {
        cacheDirectory = directory
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = okClient ?: OkHttpClient().also { okClient = it }

    internal fun getCacheDirectory(): File? = cacheDirectory
}
