package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralneza.common.api.response.TokenResponse
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.Parser

/**
 * Parses the TokenResponse envelope and hands back its data; a turnBack other than 200 (or no
 * data) throws ParseException with the envelope's code and notes.
 */
class ResponseParser<T>(private val type: Type) : Parser<T> {
    override fun onParse(response: Response): T {
        val envelope: TokenResponse<T> = Gson().fromJson(
            response.body!!.string(),
            TypeToken.getParameterized(TokenResponse::class.java, type).type
        )
        val data = envelope.data
        if (envelope.status != 200 || data == null) {
            throw ParseException(envelope.status.toString(), envelope.message)
        }
        return data
    }
}
