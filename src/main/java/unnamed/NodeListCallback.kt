package unnamed

import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo

/**
 * AppRepository.initNodeList's answer: the loaded node list, or onComplete when none came.
 */
interface NodeListCallback {
    fun onSuccess(list: List<SServiceInfo<SNames>>?)

    fun onComplete()
}
