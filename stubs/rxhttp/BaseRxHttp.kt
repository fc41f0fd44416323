// Stand-in for rxhttp's rxhttp.BaseRxHttp (rxhttp is not served by a reachable registry): the base
// of the generated request builder; sends the built request with RxHttpPlugins' client, applies
// the request's cache mode and valid time, and throws HttpStatusCodeException for non-2xx answers.
package rxhttp

import java.io.File
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import rxhttp.wrapper.cahce.CacheMode
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp {
    protected var requestCacheMode: CacheMode = CacheMode.ONLY_NETWORK
    protected var requestCacheValidTime: Long = Long.MAX_VALUE

    abstract fun buildRequest(): Request

    /** Blocking: reads the cache or sends the request, then parses the answer. */
    fun <T> execute(parser: Parser<T>): T {
        val request = buildRequest()
        val cacheFile = cacheFile(request)
        if (requestCacheMode == CacheMode.READ_CACHE_FAILED_REQUEST_NETWORK && cacheFile != null &&
            cacheFile.exists() &&
            System.currentTimeMillis() - cacheFile.lastModified() <= requestCacheValidTime
        ) {
            val cached = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(cacheFile.readText().toResponseBody()).build()
            return parser.onParse(cached)
        }
        RxHttpPlugins.getOkHttpClient().newCall(request).execute().use { response ->
            val text = response.body?.string() ?: ""
            if (!response.isSuccessful) throw HttpStatusCodeException(response.code, text)
            val result = parser.onParse(
                response.newBuilder().body(text.toResponseBody(response.body?.contentType())).build()
            )
            if (requestCacheMode != CacheMode.ONLY_NETWORK && cacheFile != null) {
                cacheFile.parentFile?.mkdirs()
                cacheFile.writeText(text)
            }
            return result
        }
    }

    /** The cache key is the method, the full url with its query and the request body. */
    private fun cacheFile(request: Request): File? {
        val dir = RxHttpPlugins.getCacheDirectory() ?: return null
        val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val key = request.method + " " + request.url + " " + body
        return File(dir, key.encodeUtf8().md5().hex())
    }
}
