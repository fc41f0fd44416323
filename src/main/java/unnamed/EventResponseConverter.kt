/*
 * Parses the raw response body as an EventResponse carrying the converter's type arguments, then
 * copies its status, data and message into a plain BaseResponse.
 */
package unnamed

import com.ralneza.common.api.response.BaseResponse
import com.ralneza.common.api.response.EventResponse
import java.lang.reflect.Type

open class EventResponseConverter<T : Any>(type: Type) : ResponseConverter<T>(type) {

    override fun convert(response: RawResponse): BaseResponse<T> {
        val responseType = EventResponse::class
        val parsed = response.parseBodyTyped<Any>(responseType, *types) as EventResponse<T>
        return BaseResponse(parsed.status, parsed.data, parsed.message)
    }
}
