/*
 * Shows a tappable list of server nodes, switching among the pinned, active and stopped lists in
 * ServiceState according to a sort state and the proxy connection status. Every list change goes
 * through MainVm.updateServerList, and its serverList emission refills the adapter and hides the
 * loading overlay. A speed test runs from startSpeedTest until speedTestDone reports true, and
 * while it runs the sort and refresh paths return early. Tapping a node stores its details in
 * MMKV, posts an auto-connect event and pops back.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo
import com.ralneza.common.ext.debug
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.databinding.FragmentLocalListBinding
import com.ralneza.stileproxy.rapid.ui.adapter.LocalListAdapter
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseFragment
import unnamed.ServiceState
import unnamed.singleClick
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding
import unnamed.gone
import unnamed.inflateView
import unnamed.ToastHelper
import unnamed.visible

class LocalListFragment : BaseFragment() {

    private val viewBind: FragmentLocalListBinding by viewBinding(
        FragmentLocalListBinding::bind
    )
    private val mainVm: MainVm by activityViewModels()
    /**
     * Set only by saveNodeInfo, where it decides between popping back and showing a toast.
     */
    private var peerInfoSaved = false
    private var adapter: LocalListAdapter? = null
    /**
     * True from startSpeedTest until speedTestDone emits true; while set, sortList,
     * refreshConnectState and the sort button do nothing.
     */
    private var speedTesting = false
    /**
     * DEFAULT selects activeServices and SORTED selects stoppedServices, each only when that list
     * is non-empty.
     */
    private var sortState = State.DEFAULT

    enum class State {
        DEFAULT, SORTED
    }

    override fun layoutView(): View {
        return requireContext().inflateView(R.layout.be)
    }

    /**
     * The overlay stays up until serverList first emits; the speed button is shown only while
     * disconnected.
     */
    override fun lazyFetchData() {
        showLoading()
        adapter = LocalListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as SServiceInfo<SNames>
                saveNodeInfo(item)
            }
        }

        viewBind.recyclerView.layoutManager = GridLayoutManager(context, 1)
        viewBind.recyclerView.adapter = adapter

        if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.DISCONNECTED) {
            viewBind.ivSpeed.visible()
        } else {
            viewBind.ivSpeed.gone()
        }

        initClicks()
    }

    override fun observeVM() {
        // Any updateServerList or loadServerList result lands here, so each one also ends the
        // loading overlay.
        mainVm.serverList.observe(viewLifecycleOwner) {
            hideLoading()
            adapter?.setList(it)
        }
        mainVm.speedTestDone.observe(viewLifecycleOwner) {
            // False emissions are ignored; a true one clears the test flag and shows the stopped
            // list through sortList.
            if (it) {
                "testSpeedEnd".debug()
                speedTesting = false
                sortState = State.SORTED
                sortList()
            }
        }
    }

    override fun request() {
        // If pinned nodes are already held, they are reused instead of loading the list again.
        if (ServiceState.pinnedServices.isNotEmpty()) {
            refreshList()
        } else {
            context?.let { mainVm.loadServerList(it) }
        }
    }

    private fun refreshList() {
        // For example, SORTED with an empty stoppedServices falls through to the pinned list;
        // then, if disconnected, a speed test starts without showing the overlay.
        if (ServiceState.activeServices.isNotEmpty() && sortState == State.DEFAULT) {
            mainVm.updateServerList(ServiceState.activeServices)
        } else if (ServiceState.stoppedServices.isNotEmpty() && sortState == State.SORTED) {
            mainVm.updateServerList(ServiceState.stoppedServices)
        } else {
            mainVm.updateServerList(ServiceState.pinnedServices)
            if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.DISCONNECTED) {
                refreshConnectState(false)
            }
        }
    }

    override fun fragmentBack() {
        lifecycleScope.launch {
            // The ad is skipped while connecting, and the back navigation waits for
            // showAdOnActivity to return.
            if (ProxyConfig.connectStatus != ProxyConfig.ConnectStatus.CONNECTING) {
                mainVm.showAdOnActivity(activity, AdsConfig.AdPosition.INNER_BACK)
            }
            findNavController().popBackStack()
        }
    }

    private fun hideLoading() {
        viewBind.loadingAnim.cancelAnimation()
        viewBind.flLoading.gone()
    }

    private fun showLoading() {
        viewBind.flLoading.visible()
        viewBind.loadingAnim.playAnimation()
    }

    fun sortList() {
        // Ignored during a speed test; its end calls sortList again through the speedTestDone
        // observer.
        if (speedTesting) return

        if (ServiceState.activeServices.isNotEmpty()) {
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    if (sortState == State.SORTED) {
                        mainVm.updateServerList(ServiceState.stoppedServices)
                    } else {
                        mainVm.updateServerList(ServiceState.activeServices)
                    }
                    hideLoading()
                }
            }
        } else if (ServiceState.pinnedServices.isNotEmpty()) {
            // With no active results yet but pinned nodes present, this may start a speed test
            // behind the overlay.
            showLoading()
            refreshConnectState()
        }
    }

    fun refreshConnectState(showLoading: Boolean = true) {
        if (speedTesting) {
            return
        }
        // While connected no speed test runs and the pinned list is shown as is.
        if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) {
            mainVm.updateServerList(ServiceState.pinnedServices)
        } else {
            if (showLoading) showLoading()
            startSpeedTest()
        }
    }

    fun startSpeedTest() {
        if (ServiceState.pinnedServices.isNotEmpty()) {
            speedTesting = true
            mainVm.testNodeListSpeed()
        } else {
            context?.let { mainVm.loadServerList(it) }
        }
    }

    private fun initClicks() {
        viewBind.ivBack.singleClick {
            fragmentBack()
        }
        viewBind.ivSpeed.setOnClickListener {
            refreshConnectState()
        }
        // Swallow clicks while the loading overlay is shown
        viewBind.flLoading.setOnClickListener {
        }

        viewBind.ivSort.singleClick {
            if (speedTesting) return@singleClick

            // Toggles between the stopped and active lists; for example, DEFAULT with stopped
            // nodes present switches to SORTED. Otherwise the pinned list is shown and sortList
            // tries to produce results.
            if (ServiceState.stoppedServices.isNotEmpty() && sortState == State.DEFAULT) {
                sortState = State.SORTED
                mainVm.updateServerList(ServiceState.stoppedServices)
            } else if (ServiceState.activeServices.isNotEmpty() && sortState == State.SORTED) {
                sortState = State.DEFAULT
                mainVm.updateServerList(ServiceState.activeServices)
            } else {
                mainVm.updateServerList(ServiceState.pinnedServices)
                sortList()
            }
        }
    }

    private fun saveNodeInfo(item: SServiceInfo<SNames>) {
        try {
            // While connected the choice is written to the cache store rather than the main one.
            val kv = if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) {
                MMKV.mmkvWithID("connection_data_cache")
            } else {
                MMKV.mmkvWithID("connection_data")
            }

            kv.encode("key_node_id", item.id)
            kv.encode("key_node_name", item.nodeNames?.en)
            kv.encode("key_node_cty_iso", item.enSimpleName)
            kv.encode("key_node_ip", item.nodeIp)
            // Reached only if all four writes succeed; any exception leaves it false.
            peerInfoSaved = true

            // The ad is shown only when connected, and the auto-connect event is posted after
            // showAdOnActivity returns.
            lifecycleScope.launch {
                if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) {
                    mainVm.showAdOnActivity(activity, AdsConfig.AdPosition.INNER_BACK)
                }
                LiveEventBus.get<Boolean>("event_key_auto_connect").post(true)
            }
        } catch (e: Exception) {
            peerInfoSaved = false
        }

        // This runs right away, without waiting for the launched coroutine.
        if (peerInfoSaved) {
            findNavController().popBackStack()
        } else {
            ToastHelper.show(getString(R.string.sg))
        }
    }
}
