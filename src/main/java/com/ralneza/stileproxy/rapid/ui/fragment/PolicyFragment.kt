/*
 * Presents a policy prompt with two outcomes, each announced on the LiveEventBus channel
 * key_new_user before the fragment pops itself off the back stack. Closing posts false and stores
 * nothing, while agreeing posts true and also writes false under the same key through SpUtils, so
 * only agreement is remembered.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.view.View
import androidx.navigation.fragment.findNavController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ralneza.stileproxy.rapid.R
import unnamed.BaseFragment
import com.ralneza.stileproxy.rapid.databinding.FragmentPolicyBinding
import unnamed.SpUtils
import unnamed.inflateView
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding

class PolicyFragment : BaseFragment() {

    val viewBind by viewBinding(FragmentPolicyBinding::bind)
    override fun layoutView(): View = requireContext().inflateView(R.layout.bh)

    override fun lazyFetchData() {
        viewBind.ivClose.singleClick {
            // Nothing is persisted here, so the stored key_new_user value stays as it was.
            LiveEventBus.get<Boolean>("key_new_user").post(false)
            findNavController().popBackStack()
        }
        // Accepting the policy marks the user as no longer new
        viewBind.tvAgree.singleClick {
            LiveEventBus.get<Boolean>("key_new_user").post(true)
            SpUtils.get().encode("key_new_user", false)
            findNavController().popBackStack()
        }
    }
    override fun observeVM() {
    }

    override fun request() {

    }

    override fun fragmentBack() {
    }
}
