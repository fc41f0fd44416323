/*
 * Shows a web page inside a navigation fragment. The URL is read lazily from the "key_url"
 * argument, falling back to an empty string. lazyFetchData wires the back icon to pop the
 * navigation stack, configures the WebView, sends followed links back into the same view, then
 * loads the URL.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.databinding.FragmentWebBinding
import unnamed.BaseFragment
import unnamed.inflateView
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding

class WebFragment : BaseFragment() {
    val viewBind by viewBinding(FragmentWebBinding::bind)
    /**
     * Arguments are read on the first getUrl call, not at construction; a missing bundle or key
     * yields "".
     */
    private val urlLazy = lazy { arguments?.getString("key_url")?:"" }

    companion object {
    }

    override fun fragmentBack() {
        findNavController().popBackStack()
    }

    fun getUrl(): String {
        return urlLazy.value
    }

    override fun layoutView(): View {
        return requireContext().inflateView(R.layout.fragment_web)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun lazyFetchData() {
        viewBind.backIcon.singleClick {
            fragmentBack()
        }
        viewBind.webView.apply {
            settings.javaScriptEnabled = true
            // Combined with overview mode, pages open zoomed out to fit the screen width.
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // Keep every followed link inside this WebView
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    view.loadUrl(request.url.toString())
                    // Returning true marks the navigation as handled here, so the WebView does not
                    // load it a second time.
                    return true
                }
            }
            // The qualifier is needed because WebView has its own getUrl, which would otherwise be
            // called inside apply.
            loadUrl(this@WebFragment.getUrl())
        }
    }

    override fun observeVM() {
    }

    override fun request() {

    }

}
