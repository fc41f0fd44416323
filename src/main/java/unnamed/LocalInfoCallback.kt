package unnamed

import com.ralneza.common.api.response.LocalStileGeo

/**
 * AppRepository.getLocalInfo's answer: the geo info found, or null when both lookups failed.
 */
interface LocalInfoCallback {
    fun onSuccess(geo: LocalStileGeo?)
}
