package unnamed

import com.ralneza.common.api.response.BaseResponse
import java.lang.reflect.Type

/** Converts a response into a BaseResponse<T>; types holds T's type. */
abstract class ResponseConverter<T>(type: Type) {
    val types: Array<Type> = arrayOf(type)

    abstract fun convert(response: RawResponse): BaseResponse<T>
}
