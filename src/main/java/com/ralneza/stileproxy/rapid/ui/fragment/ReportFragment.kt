/*
 * Shows the report screen reached after a proxy connection attempt: a connected summary for report
 * types 1 and 4, otherwise an error page with retry and next buttons. Connection details come from
 * the "connection_data" MMKV store. Ping and packet loss are random values. Traffic totals arrive
 * through the VpnStatus byte-count callback, and the elapsed-time title is refreshed by
 * broadcasts. A native ad slot is driven by ad-status events from LiveEventBus, gated by the
 * adEnabled flag.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.admob.manager.AdShowCheck
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import com.tencent.mmkv.MMKV
import de.blinkt.openvpn.core.VpnStatus
import java.util.Locale
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.FileSizeFormatter
import unnamed.loadCountryFlag
import com.ralneza.stileproxy.rapid.databinding.FragmentReportBinding
import unnamed.inflateView
import unnamed.NativeAdManager
import unnamed.ServiceState
import unnamed.gone
import unnamed.safeNavigate
import unnamed.singleClick
import unnamed.visible
import com.ralneza.common.utils.viewBinding

class ReportFragment : BaseFragment(), VpnStatus.ByteCountListener {

    private val viewBind: FragmentReportBinding by viewBinding(FragmentReportBinding::bind)

    private val mainVm: MainVm by activityViewModels()

    /**
     * Read once from the fragment arguments; missing arguments leave it null, which falls through
     * to the error report with the non-2 texts.
     */
    private val reportType: Int? by lazy {
        arguments?.getInt("key_extra_report_type", 0)
    }
    /**
     * Starts true and is cleared once a native ad shows or fails to load, so later loadNativeAd
     * calls do nothing.
     */
    private var adEnabled = true

    override fun layoutView(): View {
        return requireContext().inflateView(R.layout.bi)
    }

    /**
     * The receiver and byte-count listener are registered here and released only in onDestroy. The
     * shimmer is shown before loading so the slot has a placeholder until SHOW_SUCCESS stops it.
     */
    override fun lazyFetchData() {
        registerMsgReceiver()
        if (reportType == 1 || reportType == 4) {
            showConnectedReport()
        } else {
            showErrorReport()
        }
        VpnStatus.addByteCountListener(this)

        viewBind.ivBack.singleClick {
            fragmentBack()
        }
        if (AdShowCheck.canShowAd(AdsConfig.AdPosition.NATIVE_CONNECTED_REPORT)) {
            viewBind.layoutAdview.visible()
            viewBind.layoutAdview.showShimmer(true)
            loadNativeAd()
        } else {
            viewBind.layoutAdview.gone()
        }
    }

    /**
     * The inner-connected ad is requested only while AdsConfig.adEnabled is false, and the back
     * stack is popped after that call returns inside the lifecycle coroutine.
     */
    override fun fragmentBack() {
        lifecycleScope.launch {
            if(!AdsConfig.adEnabled){
                mainVm.showAdOnActivity(activity, AdsConfig.AdPosition.INNER_CONNECTED)
            }
            findNavController().popBackStack()
        }
    }

    override fun observeVM() {
        observeAdStatus()
    }

    fun observeAdStatus() {
        // Observed with viewLifecycleOwner, so events stop once the view is destroyed.
        LiveEventBus.get("key_ad_status", AdsConfig.AdConfigEntry::class.java).observe(viewLifecycleOwner){
            onAdStatusChanged(it)
        }
    }

    /**
     * LOAD_SUCCESS retries the display and SHOW_SUCCESS ends the shimmer. Both only act for native
     * ads, and other statuses are ignored.
     */
    private fun onAdStatusChanged(adConfig: AdsConfig.AdConfigEntry){
        when(adConfig.status){
            AdsConfig.AdStatus.LOAD_SUCCESS ->{
                if (AdsConfig.AdType.AD_NATIVE == adConfig.adType) {
                    loadNativeAd()
                }
            }
            AdsConfig.AdStatus.SHOW_SUCCESS -> {
                if (AdsConfig.AdType.AD_NATIVE == adConfig.adType) {
                    adEnabled = false
                    viewBind.layoutAdview.apply {
                        stopShimmer()
                        hideShimmer()
                    }
                }
            }
            AdsConfig.AdStatus.LOAD_FAILED -> {
                if (AdsConfig.AdType.AD_NATIVE == adConfig.adType) {
                    // Called before adEnabled is cleared, so this single reserve attempt still
                    // passes the guard, and no later call does.
                    loadNativeAd(true)
                    adEnabled = false
                }
            }
            else -> {}
        }
    }

    /**
     * The connected flag passed along is taken from ProxyConfig at call time. isByPass is
     * forwarded as isReserve.
     */
    fun loadNativeAd(isByPass: Boolean = false) {
        if (adEnabled) {
            context?.let {
                NativeAdManager.getInstance().showNativeAd(
                    it,
                    AdsConfig.AdPosition.NATIVE_CONNECTED_REPORT,
                    viewBind.adTemplate,
                    ProxyConfig.connectStatus== ProxyConfig.ConnectStatus.CONNECTED,
                    isReserve = isByPass
                )
            }
        }
    }

    /**
     * Only two actions are acted on: a close flag that pops this screen, and a time tick that
     * rewrites the connection-time text.
     */
    inner class MsgReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if ("f_connect_report_broadcast" == action) {
                if (intent.getBooleanExtra("f_connect_report_close", false)) {
                    findNavController().popBackStack()
                }
            } else if ("proxy_connect_time_broadcast" == action) {
                updateTitle()
            }
        }
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun showConnectedReport() {
        viewBind.layoutReport.visible()
        viewBind.layoutError.gone()

        // Every field is read from MMKV, and a missing ISO code loads the flag for an empty code.
        val mmkv = MMKV.mmkvWithID("connection_data")
        viewBind.tvTitle.text = getString(R.string.ei)
        val countryIso = mmkv.decodeString("key_node_cty_iso")
        viewBind.ivIcon.loadCountryFlag(countryIso?.lowercase(Locale.getDefault()) ?: "")

        val ip = mmkv.decodeString("key_server_ip")?.trim()
        viewBind.tvServerIp.text = ip
        val nodeName = mmkv.decodeString("key_node_name")?.trim()
        viewBind.tvNodeName.text = nodeName

        val random = Random()
        val basePing = mmkv.decodeInt("key_ping", 500)
        // Ping lies in 15 to basePing+14, so the default 500 gives 15–514; nextInt needs a stored
        // ping above zero.
        val connectPing = random.nextInt(basePing) + 15
        viewBind.tvPing.text = connectPing.toString()
        // Packet loss lies in 15 to 44 percent.
        val packetLoss = random.nextInt(30) + 15
        viewBind.tvLoss.text = "$packetLoss%"

        updateTitle()
    }

    /**
     * The text comes straight from ServiceState.remainingTime.
     */
    private fun updateTitle() {
        val df = ServiceState.remainingTime
        viewBind.tvConnectTime.text = df
    }

    private fun showErrorReport() {
        viewBind.layoutReport.gone()
        viewBind.layoutError.visible()

        // Type 2 gets its own title and description; every other non-connected type, including
        // null, gets the alternative pair.
        if (reportType == 2) {
            viewBind.tvTitle.setText(R.string.sj)
            viewBind.tvErrorDesc.setText(R.string.ss)
        } else {
            viewBind.tvTitle.setText(R.string.sm)
            viewBind.tvErrorDesc.setText(R.string.sv)
        }

        viewBind.btnRetry.setOnClickListener { v: View -> onRetryClick(v) }
        viewBind.btnNext.setOnClickListener { v: View -> onNextClick(v) }
    }

    private fun onRetryClick(v: View) {
        // request an automatic connection, then leave the report
        LiveEventBus.get<Boolean>("event_key_auto_connect").post(true)
        findNavController().popBackStack()
    }

    private fun onNextClick(v: View) {
        findNavController().safeNavigate(R.id.ba)
    }

    override fun request() {

    }

    /**
     * 注册接收广播信息
     */
    fun registerMsgReceiver() {
        // The receiver is kept in msgReceiver so onDestroy can unregister the same instance.
        msgReceiver = MsgReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("f_connect_report_broadcast")
        intentFilter.addAction("proxy_connect_time_broadcast")
        intentFilter.addAction("proxy_connect_data_statistics")
        context?.registerReceiver(msgReceiver, intentFilter)
    }
    override fun updateByteCount(inBytes: Long, outBytes: Long, diffIn: Long, diffOut: Long) {
        // The update is moved to the main dispatcher so the views are only touched on the main
        // thread, whatever thread delivers the counts. Only the cumulative totals are shown, and
        // the diffs are unused.
        lifecycleScope.launch(Dispatchers.Main) {
            val inByteStats = FileSizeFormatter.formatSize(inBytes)
            viewBind.tvDownload.text = inByteStats
            val outByteStats = FileSizeFormatter.formatSize(outBytes)
            viewBind.tvUpload.text = outByteStats
        }
    }

    private var msgReceiver: MsgReceiver? = null
    /**
     * Unregistering and removing the listener here pairs with the registration in lazyFetchData.
     * If the context is already detached, the receiver stays registered.
     */
    override fun onDestroy() {
        msgReceiver?.let {
            context?.unregisterReceiver(it)
        }
        VpnStatus.removeByteCountListener(this)
        super.onDestroy()
    }
}
