/*
 * Shows the IP address, country, city and coordinates returned by AppRepository.getLocalInfo, and
 * a Google Maps view centred on those coordinates. lazyFetchData must build the WebView before
 * initViewData runs, because the lookup result is loaded into that WebView. When the proxy is
 * CONNECTED, the IP cached in MMKV is shown at once and passed to the lookup; otherwise the lookup
 * gets an empty IP. Once the map page finishes loading, an injected script leaves only the map
 * visible, and all touches on the map are blocked.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.ralneza.common.api.response.LocalStileGeo
import com.ralneza.stileproxy.admob.config.AdsConfig
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.config.ProxyConfig
import com.ralneza.stileproxy.rapid.rsp.AppRepository
import com.ralneza.stileproxy.rapid.ui.vm.MainVm
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import unnamed.BaseFragment
import unnamed.LocalInfoCallback
import com.ralneza.stileproxy.rapid.databinding.FragmentMapBinding
import unnamed.inflateView
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding

class MapFragment : BaseFragment() {
    /**
     * Null until initWebView succeeds, and stays null if building the WebView throws, so every
     * later use goes through a safe call.
     */
    private var webView: WebView? = null

    /**
     * ViewModel共享
     */
    private val viewModel by activityViewModels<MainVm>()

    private val viewBind by viewBinding(FragmentMapBinding::bind)

    /**
     * The single %s is filled with "latitude,longitude". For example, latitude 40.7 and longitude
     * -74.0 give center=40.7,-74.0 at zoom 12.
     */
    private val mapUrlFormat = "https://www.google.com/maps/@?api=1&map_action=map&center=%s&zoom=12"

    // 只保留地图区域，隐藏页面其余元素
    private val fullscreenScript =
        "javascript:setTimeout(function(){" +
                "document.querySelectorAll('body>div>div').forEach(function(value){" +
                "if(value.className != 'map'){value.style.display='none'}else{" +
                "value.style.display='block';value.style.transform='none';" +
                "value.style.maxWidth='none';value.style.maxHeight='none';}" +
                "})},600" +
                ");"

    override fun layoutView(): View {
        return requireContext().inflateView(R.layout.bf)
    }

    override fun request() {
    }

    override fun observeVM() {

    }

    /**
     * The two init steps run in this order because initViewData's callback calls loadUrl on the
     * webView field; if that field were still null, the map would not load.
     */
    override fun lazyFetchData() {
        initWebView()
        initViewData()
        viewBind.ivBack.singleClick {
            fragmentBack()
        }
    }

    /**
     * The back button and this override share one exit path: an INNER_BACK ad is requested unless
     * the state is CONNECTING, then the navigation back stack is popped.
     */
    override fun fragmentBack() {
        lifecycleScope.launch {
            if (ProxyConfig.connectStatus!= ProxyConfig.ConnectStatus.CONNECTING){
                // CONNECTING时无需显示
                viewModel.showAdOnActivity(activity, AdsConfig.AdPosition.INNER_BACK)
            }
            findNavController().popBackStack()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    private fun initWebView() {
        try {
            // With no attached context this gives null, and the rest of the setup is silently
            // skipped.
            webView = context?.let { WebView(it) }
            webView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webView?.settings?.javaScriptEnabled = true
            webView?.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                }
            }
            webView?.webViewClient = object : WebViewClient() {
                // This runs after every page load, so the map view is trimmed again after each
                // reload. The script waits 600 ms before hiding anything.
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    webView?.evaluateJavascript(fullscreenScript) {
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        webView?.let { viewBind.flWebContainer.addView(it) }
        // 拦截触摸，地图不可交互
        webView?.setOnTouchListener { _: View, _: MotionEvent ->
            true
        }
    }

    private fun initViewData() {
        val cacheSource = MMKV.mmkvWithID("connection_data")
        // The IP stays empty unless the state is CONNECTED; the lookup then gets an empty string.
        var curIp = ""
        var cacheIp = cacheSource.decodeString("key_server_ip") ?: ""
        if (ProxyConfig.connectStatus == ProxyConfig.ConnectStatus.CONNECTED) {
            viewBind.tvIp.text = cacheIp
            viewBind.tvIpAlt.text = cacheIp
            curIp = cacheIp
        }
        lifecycleScope.launch {
            context?.let {
                AppRepository.getInstance().getLocalInfo(it, curIp, object : LocalInfoCallback {
                    override fun onSuccess(geo: LocalStileGeo?) {
                        // A null result leaves any cached IP on screen and loads no map.
                        if (geo == null) return
                        lifecycleScope.launch {
                            // This block runs again each time the fragment returns to RESUMED, so
                            // the labels are reset and the map URL is reloaded on every resume.
                            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                                // A null IP keeps the cached value set earlier; country and
                                // coordinates are written even if they are null.
                                if (geo.ip != null) {
                                    viewBind.tvIp.text = geo.ip
                                    viewBind.tvIpAlt.text = geo.ip
                                }
                                viewBind.tvCountry.text = geo.country
                                viewBind.tvCity.text = if (geo.city.isNullOrEmpty()) {
                                    geo.country
                                } else {
                                    geo.city
                                }
                                viewBind.tvLatitude.text = geo.latitude
                                viewBind.tvLongitude.text = geo.longitude
                                webView?.loadUrl(
                                    String.format(
                                        mapUrlFormat,
                                        "${geo.latitude},${geo.longitude}"
                                    )
                                )
                            }
                        }
                    }
                })
            }
        }
    }

}
