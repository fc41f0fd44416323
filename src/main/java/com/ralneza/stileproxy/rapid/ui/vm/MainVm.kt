/*
 * Exposes connection status, node name, server list and a speed-test-finished flag to the UI as
 * StateLiveData, posted from background coroutines. The ad methods pass the current connection
 * state to the ad SDK or the interstitial manager so that they can act on it. The server list
 * comes from AppRepository on an IO coroutine and goes through toServerList before posting. The
 * speed test pings every pinned service at once, writes each measured delay back onto the service,
 * then rebuilds the active and the stopped lists.
 */
package com.ralneza.stileproxy.rapid.ui.vm

import android.app.Activity
import android.content.Context
import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo
import com.ralneza.common.base.BaseViewModel
import com.ralneza.common.base.livedata.StateLiveData
import com.ralneza.common.ext.debug
import com.ralneza.stileproxy.admob.AdsSdk
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.rsp.AppRepository
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.ArrayList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.InterstitialAdManager
import unnamed.NodeListCallback
import unnamed.ServiceState
import unnamed.ioScope
import unnamed.toServerList

class MainVm : BaseViewModel() {
    // 连接状态更新
    val connectStatus = StateLiveData<ProxyConfig.ConnectStatus>()
    // 连接名称更新
    val nodeName = StateLiveData<String>()
    // 服务列表更新
    val serverList = StateLiveData<List<SServiceInfo<SNames>>>()
    // 测速完成
    val speedTestDone = StateLiveData<Boolean>()

    fun initData() {
        refreshConnectStatus()
        updateNodeName()
    }

    fun refreshConnectStatus() {
        connectStatus.postValue(ProxyConfig.connectStatus)
    }

    // 加载广告
    fun loadAdWithType(context: Context?, adPosition: AdsConfig.AdPosition, adType: AdsConfig.AdType) {
        if (context != null) {
            // The last argument is true only when ProxyConfig reports CONNECTED, so the SDK can
            // tell a load made while the proxy is up from one made while it is down.
            AdsSdk.loadAd(context, adPosition, adType, ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED)
        }
    }

    // 显示全屏广告
    fun showAdOnActivity(activity: Activity?, adPosition: AdsConfig.AdPosition) {
        if (activity != null) {
            InterstitialAdManager.getInstance().showInterstitial(activity, adPosition, ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED)
        }
    }

    fun showInterstitialAd(activity: Activity?, adPosition: AdsConfig.AdPosition) {
        if (activity != null) {
            InterstitialAdManager.getInstance().showConnectAdIfReady(activity, adPosition)
        }
    }

    fun updateNodeName() {
        // The node name is posted from ServiceState.duration, not from any server entry.
        nodeName.postValue(ServiceState.duration)
    }

    fun loadServerList(context: Context) {
        ioScope().launch {
            AppRepository.getInstance().initNodeList(context, object : NodeListCallback {
                override fun onSuccess(list: List<SServiceInfo<SNames>>?) {
                    // A null list posts nothing, and onComplete is empty, so observers keep their
                    // previous list.
                    if (list != null) {
                        serverList.postValue(list.toServerList())
                    }
                }

                override fun onComplete() {
                }
            })
        }
    }

    fun updateServerList(list: List<SServiceInfo<SNames>>) {
        serverList.postValue(list.toServerList())
    }

    fun pingNode(serverIp: String): Int {
        var shellResultStr = ""
        var process: Process? = null
        try {
            // -c 4 是 ping 4 次，-i 0.2 是间隔 0.2s，-W 1 是超时 1s
            if (serverIp.isBlank() || serverIp.startsWith("-")) {
                // A leading dash would make ping read the address as an option. A blank or
                // dash-prefixed address gets the same 50000 as an unreachable node.
                return 50000
            }
            // Passing an argument array to exec runs ping directly with no shell, so the address
            // stays one argument.
            val command = arrayOf("ping", "-c", "4", "-i", "0.2", "-W", "1", serverIp)
            process = Runtime.getRuntime().exec(command)
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            var line: String? = ""
            while (bufferedReader.readLine().also { line = it } != null) {
                // 解析出ping的平均时间
                if (line!!.contains("avg")) {
                    // For a summary such as "rtt min/avg/max/mdev = 10.123/12.456/15.789/2.000
                    // ms", the first slash at or after index 20 is at 29 and the next dot is at
                    // 32. That gives "12", the average cut down to whole milliseconds.
                    val index1 = line!!.indexOf("/", 20)
                    val index2 = line!!.indexOf(".", index1)
                    shellResultStr = line!!.substring(index1 + 1, index2)
                    return Integer.parseInt(shellResultStr)
                }
            }
        } catch (e: java.lang.Exception) {
            // A failed exec or an unparsable line ends up here and falls through to the 50000
            // default.
            e.printStackTrace()
        } finally {
            // Ends the ping and closes its streams, also after the early return above.
            process?.destroy()
        }
        return 50000 // 默认未ping通表现为50000
    }

    fun testNodeListSpeed() {
        // With no pinned services neither list is touched and speedTestDone is never posted.
        if (ServiceState.pinnedServices.isEmpty()) {
            return
        }
        ioScope().launch {
            var size: Int = 0
            var doneCount = 0
            val tasks = ArrayList<Deferred<Int>>()
            for (it in ServiceState.pinnedServices) {
                val nodeIp = it.nodeIp
                if (nodeIp != null) {
                    // size counts only nodes that have an IP, and each async returns 1. doneCount
                    // therefore equals size once every ping has been awaited.
                    size ++
                    tasks.add(async {
                        // Each async runs its own blocking ping, so the nodes are measured
                        // concurrently.
                        val delay = pingNode(nodeIp)
                        debug("$nodeIp === $delay")
                        it.delay = delay
                        1 })
                }
            }
            for (task in tasks) {
                doneCount += task.await()
            }
            if (size == doneCount) {
                // 复制激活列表
                ServiceState.activeServices = ArrayList(ServiceState.pinnedServices)
                ServiceState.stoppedServices = ArrayList(ServiceState.pinnedServices).apply {
                    // Sorting ascending puts the fastest nodes first, and unreachable ones at
                    // 50000 sink to the end.
                    sortBy { it.delay }
                }
                speedTestDone.postValue(true)
            }
        }
    }

}
