/*
 * Reads the raw body as a NodeSetResponse typed with the converter's type arguments, then rewraps
 * its status, data and message as a BaseResponse for callers.
 */
package unnamed

import com.ralneza.common.api.response.BaseResponse
import com.ralneza.common.api.response.NodeSetResponse
import java.lang.reflect.Type

open class NodeSetResponseConverter<T : Any>(type: Type) : ResponseConverter<T>(type) {

    override fun convert(response: RawResponse): BaseResponse<T> {
        val responseType = NodeSetResponse::class
        val parsed = response.parseBodyTyped<Any>(responseType, *types) as NodeSetResponse<T>
        return BaseResponse(parsed.status, parsed.data, parsed.message)
    }
}
