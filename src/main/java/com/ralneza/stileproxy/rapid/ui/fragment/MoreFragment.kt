/*
 * Shows a menu screen whose back icon pops the navigation stack and whose three item rows and
 * privacy-policy row each navigate to a different destination. All click handling is attached in
 * lazyFetchData, while observeVM and request do nothing here.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.ralneza.stileproxy.rapid.R
import unnamed.BaseFragment
import com.ralneza.stileproxy.rapid.databinding.FragmentMoreBinding
import unnamed.inflateView
import unnamed.safeNavigate
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding

class MoreFragment : BaseFragment() {

    val viewBind by viewBinding(FragmentMoreBinding::bind)
    override fun layoutView(): View = requireContext().inflateView(R.layout.bg)

    /**
     * Handlers are set on the bound views, so this relies on the view from layoutView already
     * existing.
     */
    override fun lazyFetchData() {
        viewBind.ivBack.singleClick {
           fragmentBack()
        }
        viewBind.tvItemFirst.singleClick {
            findNavController().safeNavigate(R.id.bm)
        }

        viewBind.tvItemSecond.singleClick {
            findNavController().safeNavigate(R.id.bn)
        }

        viewBind.tvItemThird.singleClick {
            findNavController().safeNavigate(R.id.bl)
        }

        // The policy page address travels in the arguments bundle under key_url, which the
        // destination has to read by that same name.
        viewBind.tvPrivacyPolicy.singleClick {
            findNavController().safeNavigate(R.id.bo, bundleOf("key_url" to "https://app.vendor.example/PrivacyPolicy.html"))
        }
    }
    override fun observeVM() {
    }

    override fun request() {

    }

    override fun fragmentBack() {
        findNavController().popBackStack()
    }
}
