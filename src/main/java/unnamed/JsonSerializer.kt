package unnamed

import com.google.gson.Gson

/**
 * JSON text to and from objects, with Gson.
 */
class JsonSerializer {
    private val gson = Gson()

    fun toJson(src: Any?): String = gson.toJson(src)

    /** Null for a null text. */
    fun <T> fromJson(json: String?, classOfT: Class<T>): T? = gson.fromJson(json, classOfT)
}
