/*
 * Fetches node lists, geo info and node config files through ApiService, and keeps the chosen node
 * and the last good config in the "connection_data" MMKV store. connectNode reads the saved node
 * id and passes a NodeConfigCallback to the config request. On success, that callback stores the
 * file and reports it; on most failures it calls back into requestFile, which replays the cached
 * copy. initNodeList saves the first node's id when none is stored, which connectNode needs to
 * avoid NODEERROR. Every result reaches the caller only through the callback it passes in.
 */
package com.ralneza.stileproxy.rapid.rsp

import android.content.Context
import com.ralneza.common.api.ApiService
import com.ralneza.common.api.response.LocalStileGeo
import com.ralneza.common.api.response.NodeSetConfigure
import com.ralneza.stileproxy.rapid.rsp.i.ConnectDecodeFileCallback
import com.tencent.mmkv.MMKV
import unnamed.ApiErrors
import unnamed.LocalInfoCallback
import unnamed.NodeListCallback
import unnamed.ResultCallback
import unnamed.ServiceState

class AppRepository {

    companion object {
        @Volatile
        private var instance: AppRepository? = null
        /**
         * Double-checked locking: the volatile field is read without the lock, and only a caller
         * that sees null re-checks inside synchronized, so a single instance is created.
         */
        fun getInstance(): AppRepository {
            return instance ?: synchronized(this) {
                instance ?: AppRepository().also { instance = it }
            }
        }
    }

    /**
     * Maps a server config response to a ConnectDecodeFileCallback status, and holds the
     * repository so failures can fall back to its cached file.
     */
    class NodeConfigCallback(
        private val context: Context,
        private val nodeId: Long,
        private val callback: ConnectDecodeFileCallback,
        private val repository: AppRepository
    ) : ResultCallback<NodeSetConfigure> {
        override fun onSuccess(data: NodeSetConfigure) {
            val kv = MMKV.mmkvWithID("connection_data")
            val configFile = data.clientInfo
            val proxyType = data.protocol
            val serverId = data.serverId

            // File, serverId and protocol are written together so requestFile can later replay a
            // matching set.
            if (!configFile.isNullOrEmpty()) {
                kv.encode("serverId", serverId)
                kv.encode("file", configFile)
                kv.encode("proxy_type_from_server", proxyType)
                if (configFile.isNotEmpty()) {
                    // A null serverId is logged as an empty string.
                    ApiService.eventLogConnectConfig(context, 200, nodeId = nodeId.toString(), serverId = serverId ?: "")
                    callback.onDecodeResult(proxyType, configFile, ConnectDecodeFileCallback.STATUS.SUCCESS)
                    return
                }
            }
            ApiService.eventLogConnectConfig(context, 400, "200, but data is null", nodeId.toString())
            callback.onDecodeResult(null, null, ConnectDecodeFileCallback.STATUS.FILENULLERROR)
        }
        override fun onFailure(e: Throwable?) {
            // Code 40016 reports BUSYERROR without trying the cache. Any other code, or a null
            // throwable, goes to requestFile with a reason such as "code: null, msg: null".
            if (e != null && ApiErrors.getCode(e) == 40016) {
                ApiService.eventLogConnectConfig(context, 400, "SERVER_BUSY : ${ApiErrors.getErrorMessage(e)}", nodeId.toString())
                callback.onDecodeResult(null, null, ConnectDecodeFileCallback.STATUS.BUSYERROR)
            } else {
                repository.requestFile(context, nodeId.toString(), "code: ${
                    if (e != null) ApiErrors.getCode(e) else null
                }, msg: ${
                    if (e != null) ApiErrors.getErrorMessage(e) else null
                }", callback)
            }
        }
        override fun onTokenError() {
            // Token errors never fall back to the cached file.
            callback.onDecodeResult(null, null, ConnectDecodeFileCallback.STATUS.TOKENERROR)
        }
    }

    suspend fun getLocalInfo(context: Context, ip: String, callback: LocalInfoCallback) {
        var info: LocalStileGeo? = ApiService.getGeoInfo(ip)

        // Without an IP from the first lookup, try the second one
        if (info?.ip.isNullOrEmpty()) {
            // If the second lookup returns null, the first result is kept, so onSuccess may
            // receive null or an entry with an empty ip.
            info = ApiService.getLocalInfoFromApi(context, ip) ?: info
        }
        callback.onSuccess(info)
    }

    suspend fun connectNode(context: Context, callback: ConnectDecodeFileCallback) {
        val kv = MMKV.mmkvWithID("connection_data")
        // -1 marks that no node has been saved.
        val nodeId = kv.decodeLong("key_node_id", -1L)
        if (nodeId != -1L) {
            ApiService.getServerConfig(context, nodeId.toString(), NodeConfigCallback(context, nodeId, callback, this))
        } else {
            callback.onDecodeResult(null, null, ConnectDecodeFileCallback.STATUS.NODEERROR)
        }
    }

    suspend fun initNodeList(context: Context, callback: NodeListCallback?) {
        // When the list is already loaded, the callback gets neither onSuccess nor onComplete.
        if (ServiceState.pinnedServices.isNotEmpty()) return
        val info = ApiService.getNodeListConfig(context)
        if (!info.isNullOrEmpty()) {
            ServiceState.pinnedServices = ArrayList(info)
            val kv = MMKV.mmkvWithID("connection_data")
            val savedId = kv.getLong("key_node_id", -1L)
            // An existing node choice is kept; only a missing one is replaced by the first listed
            // node.
            if (savedId == -1L) {
                kv.encode("key_node_id", info[0].id)
                kv.encode("key_node_name", info[0].nodeNames?.en)
                kv.encode("key_node_cty_iso", info[0].enSimpleName)
                kv.encode("key_node_ip", info[0].nodeIp)
            }
            callback?.onSuccess(info)
        } else {
            // A null or empty list ends with onComplete instead of onSuccess.
            callback?.onComplete()
        }
    }

    // Falls back to the last cached config file when a fresh one can't be fetched
    fun requestFile(context: Context, nodeId: String, reason: String, callback: ConnectDecodeFileCallback) {
        val kv = MMKV.mmkvWithID("connection_data")
        val cachedFile = kv.decodeString("file")
        val serverId = kv.decodeString("serverId") ?: ""
        val proxyType = kv.decodeInt("proxy_type_from_server", -1)

        // Both the file and the proxy type must be stored. For example, with a cached file but no
        // saved type, decodeInt returns -1 and the result is FILENULLERROR.
        if (cachedFile != null && proxyType != -1 && cachedFile.isNotEmpty()) {
            ApiService.eventLogConnectConfig(context, 200, "Cache used : $reason", nodeId, serverId)
            callback.onDecodeResult(proxyType, cachedFile, ConnectDecodeFileCallback.STATUS.SUCCESS)
        } else {
            ApiService.eventLogConnectConfig(context, 400, "Get_File_Error : $reason", nodeId)
            callback.onDecodeResult(null, null, ConnectDecodeFileCallback.STATUS.FILENULLERROR)
        }
    }
}
