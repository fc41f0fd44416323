/*
 * Parses a raw body as SAdCfResponse using the converter's type arguments, then copies its status,
 * data and message into a BaseResponse.
 */
package unnamed

import com.ralneza.common.api.response.BaseResponse
import com.ralneza.common.api.response.SAdCfResponse

import java.lang.reflect.Type

open class SAdCfResponseConverter<T>(type: Type) : ResponseConverter<T>(type) {
    /**
     * The cast is unchecked because T is erased at runtime, so data.data is not verified as a T
     * here.
     */
    @Suppress("unchecked_cast")
    override fun convert(response: RawResponse): BaseResponse<T> {
        val data =
            response.parseBodyTyped<Any>(SAdCfResponse::class, *types) as SAdCfResponse<T>
        return BaseResponse(data.status, data.data, data.message)
    }
}
