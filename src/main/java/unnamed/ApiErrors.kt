package unnamed

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.exception.ParseException

/**
 * Reads the code and message of a failed request: an error answer's body {"status", "message"}
 * when it has them, else the HTTP code and the exception message.
 */
object ApiErrors {
    fun getCode(e: Throwable): Int = when (e) {
        is HttpStatusCodeException -> bodyField(e.result, "status")?.asInt ?: e.statusCode
        is ParseException -> e.errorCode.toIntOrNull() ?: -1
        else -> -1
    }

    fun getErrorMessage(e: Throwable): String? =
        (e as? HttpStatusCodeException)?.let { bodyField(it.result, "message")?.asString } ?: e.message

    private fun bodyField(body: String?, name: String): JsonElement? = try {
        JsonParser.parseString(body ?: "").asJsonObject.get(name)?.takeIf { it.isJsonPrimitive }
    } catch (e: Exception) {
        null
    }
}
