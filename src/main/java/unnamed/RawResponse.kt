package unnamed

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A response body held as text, with the converter that turns it into a requested type
 * (the declarations ParseBody.kt and the response converters use).
 */
class RawResponse(val body: String, val bodyConverter: BodyConverter?) {
    var consumed = false
}

fun interface BodyConverter {
    fun convert(body: String, type: Type, consumed: Boolean): Any?
}

object BodyReader {
    fun throwIfFatal(response: RawResponse): String = response.body
}

fun isConsumed(response: RawResponse): Boolean = response.consumed

object BodyState {
    fun update(response: RawResponse, error: Throwable?) {
        response.consumed = true
    }
}

fun converter(response: RawResponse): BodyConverter? = response.bodyConverter

object GenericTypes {
    fun parameterize(rawType: Type, vararg types: Type): Type = TypeToken.getParameterized(rawType, *types).type
}
