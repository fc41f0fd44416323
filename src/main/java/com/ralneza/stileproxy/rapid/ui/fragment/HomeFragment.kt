/*
 * Drives the VPN home screen: the connect button, the connection-state animation, the live traffic
 * charts and a native ad slot. A connect request passes a country check, then asks AppRepository
 * on an IO coroutine for a node config, then gets VPN consent through the permission launcher or
 * goes straight to binding OpenVPNService and calling OpenVpnApi.startVpn. The shared
 * ProxyConfig.connectStatus is the state machine every step reads and writes, and MainVm LiveData
 * turns its changes into UI. Progress comes back through the VpnStatus state and byte-count
 * listeners and this app's own broadcasts, while a 40-second timer ends attempts that stall. The
 * state listener, receiver and service binding are set up in onCreate and released in onDestroy,
 * but the byte-count listener lives only as long as the view.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.net.VpnService
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.text.Html
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.common.api.ApiService
import com.ralneza.common.ext.LogUtil
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.config.ProxyConfig.ConnectStatus
import com.ralneza.stileproxy.rapid.rsp.AppRepository
import com.ralneza.stileproxy.rapid.rsp.i.ConnectDecodeFileCallback
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import com.tencent.mmkv.MMKV

import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.ConnectionStatus
import de.blinkt.openvpn.core.IOpenVPNServiceInternal
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.ProfileManager
import de.blinkt.openvpn.core.VpnStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.BaseFragment
import unnamed.DeviceInfo
import unnamed.FileSizeFormatter
import com.ralneza.stileproxy.rapid.databinding.FragmentHomeBinding
import unnamed.LineChartController
import com.google.android.gms.ads.nativead.NativeAd
import unnamed.NativeAdManager
import unnamed.NativeTemplateStyle
import unnamed.NotificationUtils
import unnamed.ServiceState
import unnamed.SwitchNodeHelper
import unnamed.ToastHelper
import unnamed.singleClick
import unnamed.getWhiteListKey
import unnamed.gone
import unnamed.inflateView
import unnamed.loadCountryFlag
import unnamed.safeNavigate
import unnamed.visible
import com.ralneza.common.utils.viewBinding

import java.util.Locale

/**
 * Both VpnStatus callbacks launch on lifecycleScope before touching any view.
 */
class HomeFragment : BaseFragment(), VpnStatus.StateListener, VpnStatus.ByteCountListener {
    private val mainViewModel: MainVm by activityViewModels()
    /**
     * The delegate is read once in onViewCreated. Every later view access goes through the
     * nullable copy below, which onDestroyView clears, so UI updates after the view is gone are
     * skipped.
     */
    private val _viewBind: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    private var viewBinding: FragmentHomeBinding? = null
    /**
     * connection_data holds the current node id, name, country code and IP, plus the server IP
     * written on CONNECTED. vpn_settings holds the auto-connect flag, block lists and ad refresh
     * interval.
     */
    private val connectionData = MMKV.mmkvWithID("connection_data")
    private val vpnSettings = MMKV.mmkvWithID("vpn_settings")
    /**
     * -1 means no node. The value is saved across recreation and sent as text with each
     * connect-status event.
     */
    private var nodeId: Long = -1
    internal var nodeName: String? = null
    private var countryIso: String? = null
    /**
     * Holds the decoded config between the decode callback and the VPN permission result, so a
     * granted permission can still start that config.
     */
    private var pendingConfig: String? = null
    /**
     * Set only while the OpenVPN service is bound; while it is null the stopVPN calls below do
     * nothing.
     */
    private var vpnService: IOpenVPNServiceInternal? = null
    private var downloadChart: LineChartController? = null
    private var uploadChart: LineChartController? = null
    private var nativeAd: NativeAd? = null
    private var adStyles: NativeTemplateStyle? = null
    /**
     * Created once by setupBannerTimer and started on each native ad SHOW_SUCCESS; when it
     * finishes it sets bannerPending again.
     */
    private var bannerTimer: CountDownTimer? = null
    /**
     * True means the next updateAdView may request a new native ad instead of reusing the cached
     * one.
     */
    private var bannerPending = true
    /**
     * Registered as a field initializer, because registerForActivityResult has to be called before
     * the fragment is created.
     */
    private val vpnPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // With no pending config a granted permission starts nothing.
                pendingConfig?.let { config ->
                    startVpnWithConfig(config)
                }
            } else {
                // A denied or cancelled consent dialog tears down any partial VPN state and
                // returns the status to DISCONNECTED.
                disconnectVpn(true)
            }
        }
    /**
     * Assigned in initProxy during onCreate; onDestroy unregisters it inside a try block.
     */
    private lateinit var msgReceiver: MsgReceiver
    /** Gives up the connection attempt if it has not completed within 40 seconds */
    internal val connectTimeoutTimer = object : CountDownTimer(40_000L, 1000L) {
        override fun onFinish() {
            try {
                // updateInfo is false, so the status becomes DISCONNECTED without asking the view
                // model to refresh.
                disconnectVpn(true, false)
                showConnectResult(3, "CONNECT_TIME_OUT")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // It checks once a second, so a connection that succeeds stops the countdown within
            // about a second.
            if (ProxyConfig.connectStatus == ConnectStatus.CONNECTED) {
                cancel()
            }
        }

    }
    /**
     * Both bindVpnService and startVpnWithConfig bind with this one connection object, and
     * onDestroy unbinds it.
     */
    private val vpnConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            vpnService = IOpenVPNServiceInternal.Stub.asInterface(service)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            vpnService = null
        }
    }

    /**
     * Back is not handled here: a finish event is posted for whoever listens on event_key_finish.
     */
    override fun fragmentBack() = LiveEventBus.get<Boolean>("event_key_finish").post(true)

    override fun layoutView(): View = requireContext().inflateView(R.layout.bd)

    /**
     * setupCharts runs first; it also refreshes the status LiveData and node info before the click
     * handlers are attached.
     */
    override fun lazyFetchData() {
        setupCharts()
        initClickListeners()
    }

    /**
     * The auto-connect event is observed sticky, so a value posted before this view existed is
     * still delivered.
     */
    override fun observeVM() {
        observeAdStatus()
        mainViewModel.nodeName.observe(viewLifecycleOwner) {
            onNodeNameChanged(it)
        }
        mainViewModel.connectStatus.observe(viewLifecycleOwner) {
            onConnectStatusChanged(it)
        }
        LiveEventBus.get("event_key_auto_connect", Boolean::class.java).observeSticky(viewLifecycleOwner) {
            onAutoConnectChanged(it)
        }
    }

    override fun setConnectedVPN(uuid: String) {}

    /**
     * Proxy setup happens before any view exists, so the receiver, state listener and service
     * binding survive view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initProxy()
    }

    /**
     * The receiver and state listener are registered in onCreate, so they are released here rather
     * than with the view. Unbinding is attempted whether or not the service has connected, and
     * failures (nothing bound) are swallowed.
     */
    override fun onDestroy() {
        try {
            context?.unbindService(vpnConnection)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            context?.unregisterReceiver(msgReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        VpnStatus.removeStateListener(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Removing the byte-count listener here stops updateByteCount from arriving while there is
        // no view to draw on.
        VpnStatus.removeByteCountListener(this)
        viewBinding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume may request a fresh native ad or show the cached one again, depending on
        // bannerPending.
        updateAdView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three values are restored in onViewCreated when the fragment is recreated.
        outState.putLong("key_node_id", nodeId)
        outState.putString("key_node_name", nodeName)
        outState.putString("key_node_cty_iso", countryIso)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding = initBinding()
        VpnStatus.addByteCountListener(this)
        // Missing keys fall back to -1 and empty strings, not null.
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getLong("key_node_id", -1)
            nodeName = savedInstanceState.getString("key_node_name", "")
            countryIso = savedInstanceState.getString("key_node_cty_iso", "")
        }
    }

    override fun request() {}

    internal fun getMainVm() = mainViewModel

    /**
     * Rereads the node from connection_data, so the screen follows whatever node was stored last.
     */
    private fun refreshNodeInfo() {
        nodeName = connectionData.decodeString("key_node_name")
        nodeName?.let {
            // The notification's connected flag follows the global status at the time of the call.
            if (ProxyConfig.connectStatus == ConnectStatus.CONNECTED) {
                updateNotification(it, true)
            } else {
                updateNotification(it, false)
            }
        }
        countryIso = connectionData.decodeString("key_node_cty_iso")
        countryIso?.let {
            viewBinding?.ivCountry?.loadCountryFlag(it)
        }
        // When connected, the server IP written by updateState is shown, otherwise the stored node
        // IP; a missing key shows empty text.
        val ip = when (ProxyConfig.connectStatus) {
            ConnectStatus.CONNECTED -> {
                connectionData.decodeString("key_server_ip") ?: ""
            }

            else -> {
                connectionData.decodeString("key_node_ip") ?: ""
            }
        }
        viewBinding?.tvIp?.text = ip
    }

    /**
     * The status notification is always posted under NOTIFICATION_ID_UPDATE. The second slot,
     * NOTIFICATION_ID_STATUS, holds a default notification only while disconnected and is
     * cancelled on connect, so a disconnected device shows two notifications.
     */
    internal fun updateNotification(nodeName: String, connected: Boolean) {
        context?.let {
            NotificationUtils.createStatusNotification(it, nodeName).apply {
                val manager = it.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.notify(NotificationUtils.NOTIFICATION_ID_UPDATE, this)
                if (connected) {
                    manager.cancel(NotificationUtils.NOTIFICATION_ID_STATUS)
                } else {
                    val defaultNotification = NotificationUtils.createDefaultNotification(it)
                    manager.notify(NotificationUtils.NOTIFICATION_ID_STATUS, defaultNotification)
                }
            }
        }
    }

    @Synchronized
    internal fun sendUpdateConnectInfoBroadcast() {
        // Receivers get connect_type 0 with this action.
        val intent = Intent("update_connect_info_broadcast")
        intent.putExtra("connect_type", 0)
        context?.sendBroadcast(intent)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initClickListeners() {
        // singleClick wraps the connect handler; the three icons each navigate to a fixed
        // destination through safeNavigate.
        viewBinding?.lavConnect?.singleClick { onConnectClick() }
        viewBinding?.ivMenu?.singleClick {
            findNavController().safeNavigate(R.id.bd)
        }
        viewBinding?.ivNodeList?.singleClick {
            findNavController().safeNavigate(R.id.bb)
        }
        viewBinding?.ivMore?.singleClick {
            findNavController().safeNavigate(R.id.bc)
        }
        // Returning true consumes every touch on the charts, so they ignore drag and zoom
        // gestures.
        viewBinding?.lineChartDownload?.setOnTouchListener { _, _ -> true }
        viewBinding?.lineChartUpload?.setOnTouchListener { _, _ -> true }
    }

    private fun initBinding(): FragmentHomeBinding = _viewBind

    /**
     * Only native-ad events matter here. A successful load retries updateAdView, and a successful
     * show restarts the refresh timer and clears bannerPending, so no new ad is requested until
     * the timer finishes.
     */
    private fun observeAdStatus() {
        LiveEventBus.get("key_ad_status", AdsConfig.AdConfigEntry::class.java).observe(viewLifecycleOwner) { config ->
            when (config.status) {
                AdsConfig.AdStatus.LOAD_SUCCESS -> {
                    if (AdsConfig.AdType.AD_NATIVE == config.adType) {
                        updateAdView()
                    }
                }

                AdsConfig.AdStatus.SHOW_SUCCESS -> {
                    if (AdsConfig.AdType.AD_NATIVE == config.adType) {
                        bannerTimer?.cancel()
                        bannerTimer?.start()
                        bannerPending = false
                        LogUtil.debug("showBannerTimer === start")
                        viewBinding?.shimmerLayout?.hideShimmer()
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * With bannerPending set, a new ad is requested and, if shown, its styles and ad are cached
     * and the method returns. A failed request sets bannerPending again so the next call retries.
     * Otherwise the cached ad is reapplied, or the slot is hidden when nothing is cached. Example:
     * the first onResume shows a new ad, and a resume 10 s later with the default 20 s interval
     * reuses the cached one.
     */
    private fun updateAdView() {
        viewBinding?.shimmerLayout?.visible()
        viewBinding?.shimmerLayout?.showShimmer(true)
        if (bannerPending) {
            // It is cleared before the request, so a nested call during the request cannot start a
            // second one.
            bannerPending = false
            bannerTimer?.cancel()
            viewBinding?.shimmerLayout?.let { shimmer ->
                var showNativeAd = false
                context?.let { ct ->
                    viewBinding?.templateView?.let { templateView ->
                        showNativeAd = NativeAdManager.getInstance().showNativeAd(
                            ct,
                            AdsConfig.AdPosition.NATIVE_HOME,
                            templateView,
                            ProxyConfig.connectStatus == ConnectStatus.CONNECTED
                        )
                    }
                }
                viewBinding?.shimmerLayout?.hideShimmer()
                if (showNativeAd) {
                    shimmer.visible()
                    adStyles = viewBinding?.templateView?.getStyles()
                    nativeAd = viewBinding?.templateView?.getNativeAd()
                    return
                } else {
                    // Restored so that the next onResume or LOAD_SUCCESS event tries again.
                    bannerPending = true
                }
            }

        }
        // Reached when no new ad was requested, or the request failed.
        viewBinding?.shimmerLayout?.hideShimmer()
        if (adStyles != null && nativeAd != null) {
            viewBinding?.shimmerLayout?.visible()
            viewBinding?.templateView?.let {
                it.setStyles(adStyles)
                it.setNativeAd(nativeAd)
                return
            }
        }
        viewBinding?.shimmerLayout?.gone()
    }

    private fun initProxy() {
        // Added for the fragment's whole lifetime; onDestroy removes it.
        VpnStatus.addStateListener(this)
        msgReceiver = MsgReceiver()
        val filter = IntentFilter().apply {
            addAction("home_fragment_broadcast")
            addAction("proxy_connect_time_broadcast")
            addAction("home_fragment_broadcast_stop")
        }
        context?.let {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(it, msgReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // Binding early lets disconnect paths reach stopVPN even when this fragment did not start
        // the tunnel.
        context?.let { bindVpnService(it) }
        getMainVm().initData()
        // Auto-connect runs only when the setting is on and the tunnel is not already up.
        if (vpnSettings.getBoolean(
                "allow_auto_connect",
                false
            ) && ProxyConfig.connectStatus != ConnectStatus.CONNECTED
        ) {
            // The 2 s delay runs on lifecycleScope, so destroying the fragment in that window
            // cancels the auto-connect.
            lifecycleScope.launch {
                delay(2000)
                checkRegionAndConnect()
            }
        }
    }

    /**
     * DISCONNECTING and any other status ignore the click. CONNECTING passes the country check,
     * but startConnect has no branch for it, so nothing happens.
     */
    private fun onConnectClick() {
        if (ProxyConfig.connectStatus == ConnectStatus.CONNECTED ||
            ProxyConfig.connectStatus == ConnectStatus.DISCONNECTED ||
            ProxyConfig.connectStatus == ConnectStatus.CONNECTING
        ) {
            checkRegionAndConnect()
        }
    }

    /**
     * Country matching is a substring test on the lowercased block_country text. Example:
     * block_country "CN,IR" with locale country "IR" gives "ir" found in "cn,ir", so the toast is
     * shown and no connection starts.
     */
    private fun checkRegionAndConnect() {
        val localeCountry = Locale.getDefault().country
        val deviceCountry =
            context?.let { DeviceInfo.region(it).lowercase(Locale.getDefault()) } ?: ""
        val blockedCountries =
            vpnSettings.decodeString("block_country")?.lowercase(Locale.getDefault()) ?: ""
        // With no whitelist stored, the default text "NA" is searched for the device key instead.
        val deviceWhiteList = vpnSettings.decodeString("block_white") ?: "NA"
        val deviceId = context?.let { getWhiteListKey(it) }

        // Whitelisted devices may connect regardless of the blocked countries
        if (deviceId != null && deviceWhiteList.contains(deviceId)) {
            startConnect()
            return
        }
        if (blockedCountries.contains(localeCountry.lowercase(Locale.getDefault())) ||
            blockedCountries.contains(deviceCountry)
        ) {
            ToastHelper.show(
                getString(R.string.sl)
            )
        } else {
            startConnect()
        }
    }

    /**
     * 开始连接
     */
    private fun startConnect() {
        when (ProxyConfig.connectStatus) {
            // A fresh connect resets the session clock fields in ServiceState before anything
            // else.
            ConnectStatus.DISCONNECTED -> {
                LogUtil.debug("TAG_connectStart----DISCONNECTED")
                ServiceState.apply {
                    remainingTime = "00:00:00"
                    duration = "00:00:00"
                    uptime = 0L
                }
                // The status must be CONNECTING before startVPN, because startVpnWithConfig
                // refuses to start in any other status.
                ProxyConfig.connectStatus = ConnectStatus.CONNECTING
                getMainVm().refreshConnectStatus()
                // Cleared before decoding starts. A permission result that arrives before the new
                // config is known therefore starts nothing.
                pendingConfig = null
                startVPN()
            }

            // Disconnecting is two steps: the status becomes DISCONNECTING now, and
            // playConnectingAnimation does the real teardown 2 s later.
            ConnectStatus.CONNECTED -> {
                LogUtil.debug("TAG_connectStart----CONNECTED")
                ProxyConfig.connectStatus = ConnectStatus.DISCONNECTING
                getMainVm().refreshConnectStatus()
                playConnectingAnimation()
            }

            else -> {
            }
        }
    }


    /**
     * The timeout covers the decode phase too: if the callback never arrives, onFinish ends the
     * attempt after 40 s.
     */
    private fun startVPN() {
        connectTimeoutTimer.cancel()
        connectTimeoutTimer.start()
        ServiceState.uptime = 0L
        ServiceState.remainingTime = "00:00:00"
        ServiceState.duration = "00:00:00"
        val callback: ConnectDecodeFileCallback =
            object : ConnectDecodeFileCallback {
                override fun onDecodeResult(
                    proxyType: Int?,
                    config: String?,
                    status: ConnectDecodeFileCallback.STATUS
                ) {
                    LogUtil.debug("TAG_startVPNByType: ---$status")
                    // Any status other than SUCCESS leads to the same recovery path as an empty
                    // config.
                    if (status == ConnectDecodeFileCallback.STATUS.SUCCESS) {
                        pendingConfig = config
                        // A SUCCESS result with no config is handled as a failure and sends
                        // the user to the node list.
                        if (pendingConfig.isNullOrEmpty()) {
                            startLocalListPage()
                        } else {
                            startVpnWithConfig(pendingConfig!!)
                        }
                    } else {
                        startLocalListPage()
                    }
                }
            }
        // The decode runs on an IO coroutine that is not tied to the fragment lifecycle; when
        // context is null at that moment, nothing is decoded and only the timeout ends the
        // attempt.
        CoroutineScope(Dispatchers.IO).launch {
            context?.let {
                AppRepository.getInstance().connectNode(it, callback)
            }
        }
    }

    /**
     * launchWhenStarted delays the teardown, navigation and toast until the fragment is at least
     * started, and then waits another 2 s.
     */
    private fun startLocalListPage() {
        lifecycleScope.launchWhenStarted {
            delay(2000)
            disconnectVpn(true)
            findNavController().safeNavigate(R.id.bb)
            ToastHelper.show("Connection failed, please try to select another one!")
        }
    }

    /**
     * VpnService.prepare returns an intent when the user still has to grant VPN consent, and null
     * when consent already exists. An exception from prepare is swallowed and treated like granted
     * consent.
     */
    private fun startVpnWithConfig(config: String) {
        var intent: Intent? = null
        try {
            intent = VpnService.prepare(context)
        } catch (e: Exception) {
        }
        if (intent != null) {
            connectTimeoutTimer.cancel()
            vpnPermissionLauncher.launch(intent)
        } else {
            // The start goes ahead only while still CONNECTING, so a timeout or disconnect that
            // happened during decoding or the consent dialog is not undone.
            if (ProxyConfig.connectStatus != ConnectStatus.CONNECTING) {
                connectTimeoutTimer.cancel()
                return
            }
            // The timer restarts here to give the tunnel its own 40 s after consent.
            connectTimeoutTimer.cancel()
            connectTimeoutTimer.start()
            try {
                context?.let {
                    val intent = Intent(it, OpenVPNService::class.java)
                    intent.action = OpenVPNService.START_SERVICE
                    it.bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE)
                    OpenVpnApi.startVpn(it, config)
                }
            } catch (e: Exception) {
                // A failed bind or start stops any partly started tunnel and returns the status to
                // DISCONNECTED.
                vpnService?.stopVPN(true)
                resetConnectionState(true)
                e.printStackTrace()
            }

        }
    }

    /**
     * This is the common end of every teardown: the status becomes DISCONNECTED and the timeout is
     * cancelled. updateInfo decides whether the view model republishes the status to observers.
     */
    private fun resetConnectionState(updateInfo: Boolean = true) {
        ProxyConfig.connectStatus = ConnectStatus.DISCONNECTED
        connectTimeoutTimer.cancel()
        if (updateInfo) {
            getMainVm().refreshConnectStatus()
        }
    }

    /**
     * When connected, SwitchNodeHelper runs with restoreConnectionData as its callback. Otherwise
     * the stored node is loaded and a reconnect is started at once.
     */
    private fun loadSavedNode() {
        when (ProxyConfig.connectStatus) {
            ConnectStatus.CONNECTED -> {
                context?.let {
                    SwitchNodeHelper.start(it, { restoreConnectionData() }, null)
                }
            }

            else -> {
                nodeId = connectionData.decodeLong("key_node_id", -1L)
                nodeName = connectionData.decodeString("key_node_name")
                countryIso = connectionData.decodeString("key_node_cty_iso")
                nodeName?.let {
                    updateNotification(it, false)
                }
                refreshConnectState()
            }
        }
    }

    /** Copies the cached node into the connection data and reconnects to it */
    private fun restoreConnectionData() {
        // The cached node IP is copied too, so refreshNodeInfo shows it while disconnected; the
        // server IP is not copied.
        MMKV.mmkvWithID("connection_data_cache")?.let { cache ->
            nodeId = cache.decodeLong("key_node_id")
            connectionData.encode("key_node_id", nodeId)
            nodeName = cache.decodeString("key_node_name")
            connectionData.encode("key_node_name", nodeName)
            countryIso = cache.decodeString("key_node_cty_iso")
            connectionData.encode("key_node_cty_iso", countryIso)
            connectionData.encode("key_node_ip", cache.decodeString("key_node_ip"))
        }
        nodeName?.let {
            updateNotification(it, false)
        }
        refreshConnectState()
    }

    private fun onAutoConnectChanged(it: Boolean) {
        // The event is sticky: once handled it is cleared, so a rebuilt home view does not connect again.
        if (it) {
            LiveEventBus.get<Boolean>("event_key_auto_connect").post(false)
            loadSavedNode()
        }
    }

    /**
     * Any unfinished state is cleared first. CONNECTING also stops the VPN, while CONNECTED or
     * DISCONNECTING only resets the status. The country check then reaches startConnect in
     * DISCONNECTED, so a new connection starts. Example: from CONNECTED it runs
     * disconnectVpn(false, true), and startConnect takes the DISCONNECTED branch.
     */
    private fun refreshConnectState() {
        if (ProxyConfig.connectStatus == ConnectStatus.CONNECTING) {
            disconnectVpn(true, true)
        } else if (ProxyConfig.connectStatus != ConnectStatus.DISCONNECTED) {
            disconnectVpn(false, true)
        }
        checkRegionAndConnect()
    }


    /**
     * Node info is refreshed while the old status is still set, so a tunnel that was connected
     * still shows its server IP. The stop broadcast goes out, then the optional teardown runs.
     * Teardown errors are only printed, so the status reset at the end always runs.
     */
    private fun disconnectVpn(updateVpn: Boolean, updateInfo: Boolean = true) {
        refreshNodeInfo()
        sendConnectStopBroadcast()
        if (updateVpn) {
            try {
                context?.let {
                    ProfileManager.setConntectedVpnProfileDisconnected(it)
                    vpnService?.stopVPN(true)
                    val profileManager = ProfileManager.getInstance(it)
                    // Only the profile named OPENVPN is removed; the other profiles are left.
                    val vpnProfile = profileManager?.getProfileByName("OPENVPN")
                    vpnProfile?.let { profile ->
                        profileManager.removeProfile(it, profile)
                    }
                }
                nodeName?.let { updateNotification(it, false) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        resetConnectionState(updateInfo)
    }

    /**
     * The view states below are driven by the connectStatus observer, except
     * playConnectingAnimation, which startConnect calls directly.
     */
    private fun showDisconnectedUi() {
        viewBinding?.ivConnected?.gone()
        viewBinding?.lavConnect?.setAnimation("ani/disconnection.json")
        viewBinding?.lavConnect?.playAnimation()
        viewBinding?.tvConnectTime?.text = getString(R.string.py)
    }

    private fun showConnectedUi() {
        // Connected pauses the current animation on its frame instead of loading a new one.
        viewBinding?.lavConnect?.pauseAnimation()
        viewBinding?.ivConnected?.visible()

    }

    private fun showConnectingUi() {
        viewBinding?.ivConnected?.gone()
        viewBinding?.lavConnect?.setAnimation("ani/connecting.json")
        viewBinding?.lavConnect?.playAnimation()
    }

    /**
     * It looks like the connecting state but also schedules the teardown: after 2 s the VPN stops
     * and result type 4 is reported.
     */
    private fun playConnectingAnimation() {
        viewBinding?.ivConnected?.gone()
        viewBinding?.lavConnect?.setAnimation("ani/connecting.json")
        viewBinding?.lavConnect?.playAnimation()
        lifecycleScope.launch {
            delay(2000)
            disconnectVpn(true, false)
            showConnectResult(4)
        }
    }

    /**
     * Navigation to the result page is launched on lifecycleScope, and the status event is logged
     * with the type, message, node id as text (-1 when none) and a serverId that defaults to
     * empty. Type 3 comes from the timeout and type 4 from a user disconnect.
     */
    internal fun showConnectResult(type: Int, message: String = "") {
        lifecycleScope.launch {
            openConnectResultPage(type)
        }
        context?.let {
            val serverId = connectionData.decodeString("serverId") ?: ""
            ApiService.eventLogConnectStatus(
                it,
                type, message, nodeId.toString(), serverId
            )
        }
    }

    private fun bindVpnService(context: Context) {
        try {
            val intent = Intent(context, OpenVPNService::class.java)
            intent.action = OpenVPNService.START_SERVICE
            // BIND_AUTO_CREATE creates the service if it is not running; a failed bind is only
            // printed.
            context.bindService(intent, vpnConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tells listeners that the connection has been stopped
     */
    @Synchronized
    internal fun sendConnectStopBroadcast() {
        // ServiceState.enabled is set before the broadcast is sent.
        ServiceState.enabled = true
        val intent = Intent("connect_stop")
        context?.sendBroadcast(intent)
    }

    /**
     * Listens only for the three actions added in initProxy, and runs until onDestroy unregisters
     * it.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "home_fragment_broadcast" -> {
                    val broadcastType = intent.getIntExtra("key_broadcast_type", 0)
                    // Only broadcast type 1 stops the VPN; a missing extra reads as 0 and is
                    // ignored.
                    if (broadcastType != 1) {
                        return
                    }
                    disconnectVpn(true, true)
                }

                "proxy_connect_time_broadcast" -> {
                    // The view model updates its node name; the nodeName observer then refreshes
                    // the connect-time text.
                    getMainVm().updateNodeName()
                }

                "home_fragment_broadcast_stop" -> {
                    disconnectVpn(true, true)
                }
            }
        }
    }

    /**
     * The name value is ignored: each emission only copies ServiceState.duration into the time
     * text, and only while connected with a non-empty duration.
     */
    private fun onNodeNameChanged(s: String) {
        if (ServiceState.duration.isNotEmpty()) {
            if (ConnectStatus.CONNECTED == ProxyConfig.connectStatus) {
                viewBinding?.tvConnectTime?.text = ServiceState.duration
            }
        }
    }

    /**
     * DISCONNECTING and null leave the current animation as it is.
     */
    private fun onConnectStatusChanged(it: ConnectStatus?) {
        when (it) {
            ConnectStatus.CONNECTING -> showConnectingUi()
            ConnectStatus.CONNECTED -> showConnectedUi()
            ConnectStatus.DISCONNECTED -> showDisconnectedUi()
            else -> {
            }
        }
    }

    /**
     * The status refresh runs before the node info refresh, so the first render shows the current
     * state. The refresh timer is also created here, not started.
     */
    private fun setupCharts() {
        getMainVm().refreshConnectStatus()
        refreshNodeInfo()
        downloadChart = viewBinding?.let {
            LineChartController(it.lineChartDownload, "#FCA913", "Download")
        }
        uploadChart = viewBinding?.let {
            LineChartController(it.lineChartUpload, "#22A8EF", "Upload")
        }
        setupBannerTimer()
    }

    /**
     * Each update plots the per-interval byte deltas. Each formatted size of the form "<number>
     * <unit>" is split on its one space, so the number is drawn large and the unit small with "/s"
     * added. A result that does not split into exactly two parts leaves that label unchanged.
     */
    @SuppressLint("SetTextI18n")
    override fun updateByteCount(
        bytesIn: Long, bytesOut: Long, diffIn: Long, diffOut: Long
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (ConnectStatus.CONNECTED == ProxyConfig.connectStatus) {
                downloadChart?.addEntry(diffIn.toFloat())
                uploadChart?.addEntry(diffOut.toFloat())
                val traffic =
                    FileSizeFormatter.formatSize(diffIn).split(" ")
                if (traffic.size == 2) {
                    val text = "<big>${traffic[0]}</big> <small>${traffic[1]}/s</small>"
                    viewBinding?.tvDownloadSpeed?.text = Html.fromHtml(text)
                }
                val traffic1 =
                    FileSizeFormatter.formatSize(diffOut).split(" ")
                if (traffic1.size == 2) {
                    val text1 = "<big>${traffic1[0]}</big> <small>${traffic1[1]}/s</small>"
                    viewBinding?.tvUploadSpeed?.text = Html.fromHtml(text1)
                }
            } else {
                // Any status other than CONNECTED shows a fixed zero rate on both labels.
                val text = "<big>0.0</big>" + " <small>kb/s</small>"
                val spanned = Html.fromHtml(text)
                viewBinding?.tvDownloadSpeed?.text = spanned
                viewBinding?.tvUploadSpeed?.text = spanned
            }
        }
    }

    override fun updateState(
        state: String?, logmessage: String?, localizedResId: Int, level: ConnectionStatus?,
        intent: Intent?
    ) {
        // Every raw OpenVPN state is logged before it is handled.
        LogUtil.info("OP_STATUS-----$state", "TAG_updateState")
        // ics-openvpn's CONNECTED message is "SUCCESS,<local ip>,<remote ip>,<port>,..."
        if (state == "CONNECTED") logmessage?.split(",")?.getOrNull(2)?.let { connectionData.encode("key_server_ip", it) }
        // A null state is dropped. Any other state is passed, on lifecycleScope, to the
        // single-argument updateState.
        state?.let { opStatus ->
            lifecycleScope.launch {
                updateState(opStatus)
            }
        }
    }

    /**
     * Runs once per fragment because of the null check. The interval comes from
     * auto_refresh_ads_time, default 20 s, and values under 5 are replaced by 20. Example: 3 gives
     * 20 s, and 30 gives a 30000 ms countdown.
     */
    private fun setupBannerTimer() {
        if (bannerTimer != null) return
        val duration =
            MMKV.mmkvWithID("vpn_settings").decodeInt("auto_refresh_ads_time", 20).toLong()
                .takeIf { it >= 5L } ?: 20L
        bannerTimer = object : CountDownTimer(duration * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // When the countdown ends, the next updateAdView call may request a new native ad.
            override fun onFinish() {
                LogUtil.debug("可以刷新--native_banner-admob")
                bannerPending = true
            }
        }
    }

}
