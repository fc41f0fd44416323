/*
 * Builds an OkHttp request in one of three shapes: GET with query parameters, POST with a JSON
 * object body, or POST with a raw body. The jsonBody flag is fixed at construction and decides
 * where added parameters collect. Headers accumulate in a builder, and buildRequest assembles
 * everything at the end.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.BaseRxHttp
import rxhttp.wrapper.cahce.CacheMode

/**
 * The request builder rxhttp's annotation processor generates: get puts its params in the query,
 * postJson in a JSON object body, postBody sends the body given to setBody.
 */
class RxHttp private constructor(
    private val method: String,
    private val url: String,
    private val jsonBody: Boolean
) : BaseRxHttp() {
    private val queryParams = ArrayList<Pair<String, Any?>>()
    private val jsonParams = JsonObject()
    private val headers = Headers.Builder()
    private var body: RequestBody? = null

    fun add(key: String, value: Any?): RxHttp {
        // In JSON builders the value is turned into a Gson tree, so add("n", 1) yields {"n":1}.
        // Otherwise the value is kept as it is and becomes text only in buildRequest.
        if (jsonBody) jsonParams.add(key, Gson().toJsonTree(value)) else queryParams.add(key to value)
        return this
    }

    fun addAll(map: Map<String, *>): RxHttp {
        map.forEach { (key, value) -> add(key, value) }
        return this
    }

    /** Adds every property of a JSON object text. */
    fun addAll(jsonObject: String): RxHttp {
        // Entries always go into the JSON object, so they reach the request only for builders
        // created by postJson.
        JsonParser.parseString(jsonObject).asJsonObject.entrySet().forEach { (key, value) -> jsonParams.add(key, value) }
        return this
    }

    fun addAllHeader(map: Map<String, String>): RxHttp {
        // Headers.Builder.set replaces an earlier value with the same name instead of adding a
        // second one.
        map.forEach { (key, value) -> headers.set(key, value) }
        return this
    }

    fun setBody(content: ByteArray, contentType: MediaType?): RxHttp {
        body = content.toRequestBody(contentType)
        return this
    }

    fun setCacheMode(cacheMode: CacheMode): RxHttp {
        requestCacheMode = cacheMode
        return this
    }

    fun setCacheValidTime(validTime: Long): RxHttp {
        requestCacheValidTime = validTime
        return this
    }

    override fun buildRequest(): Request {
        val httpUrl = url.toHttpUrl().newBuilder().apply {
            queryParams.forEach { (key, value) -> addQueryParameter(key, value?.toString()) }
        }.build()
        // JSON builders always send the JSON object. A non-JSON POST without setBody gets an empty
        // body because OkHttp requires a body for POST, while GET must have none.
        val requestBody = when {
            jsonBody -> jsonParams.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
            method == "GET" -> null
            else -> body ?: ByteArray(0).toRequestBody(null)
        }
        return Request.Builder().url(httpUrl).headers(headers.build()).method(method, requestBody).build()
    }

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttp("GET", url, false)

        @JvmStatic
        fun postJson(url: String) = RxHttp("POST", url, true)

        @JvmStatic
        fun postBody(url: String) = RxHttp("POST", url, false)
    }
}
