/*
 * Shows the about screen, filling in its views only when lazyFetchData runs: the app version
 * label, a back icon that pops the navigation stack, and a privacy-policy link that navigates to
 * another destination with the page address under key_url.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.databinding.FragmentAboutBinding
import unnamed.BaseFragment
import com.ralneza.common.utils.viewBinding
import unnamed.CoroutineDispatchers
import unnamed.inflateView
import unnamed.safeNavigate
import unnamed.singleClick

class AboutFragment : BaseFragment() {
    override fun layoutView(): View = requireContext().inflateView(R.layout.bb)

    val viewBind: FragmentAboutBinding by viewBinding<FragmentAboutBinding>(FragmentAboutBinding::bind)
    override fun observeVM() {}

    override fun request() {}

    override fun fragmentBack() {
        findNavController().popBackStack()
    }

    @SuppressLint("SetTextI18n")
    override fun lazyFetchData() {
        // Falls back to "1.0.0" when there is no context or getVersionName gives null, so the
        // label then reads "v1.0.0".
        viewBind.tvVersion.text = "v${context?.let { CoroutineDispatchers.getVersionName(it) } ?: "1.0.0"}"
        viewBind.ivBack.singleClick { fragmentBack() }
        viewBind.tvPrivacyPolicy.singleClick {
            findNavController().safeNavigate(
                R.id.b0,
                bundleOf("key_url" to "https://app.vpn-service.example/PrivacyPolicy.html")
            )
        }
    }
}
