// Stand-in for rxhttp's rxhttp.wrapper.parse.Parser and SimpleParser (rxhttp is not served by a
// reachable registry): turns an okhttp response into the requested type, with gson.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response

interface Parser<T> {
    fun onParse(response: Response): T
}

/** A String answer is the body text; any other type is the body parsed as JSON. */
open class SimpleParser<T>(private val type: Type) : Parser<T> {
    @Suppress("UNCHECKED_CAST")
    override fun onParse(response: Response): T {
        val text = response.body!!.string()
        if (type == String::class.java) return text as T
        return Gson().fromJson<T>(text, type) ?: throw IllegalStateException("empty body for $type")
    }
}
