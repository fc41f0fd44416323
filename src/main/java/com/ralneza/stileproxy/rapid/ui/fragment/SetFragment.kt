/*
 * Shows four settings switches backed by the MMKV instance vpn_settings. lazyFetchData reads each
 * stored boolean, attaches a listener that writes the switch's new state back under the same key,
 * and then applies the stored values to the switches. The four save helpers differ only in the key
 * they write.
 */
package com.ralneza.stileproxy.rapid.ui.fragment

import android.view.View
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import com.ralneza.stileproxy.rapid.R
import com.tencent.mmkv.MMKV
import unnamed.BaseFragment
import com.ralneza.stileproxy.rapid.databinding.FragmentSetBinding
import unnamed.inflateView
import unnamed.singleClick
import com.ralneza.common.utils.viewBinding

class SetFragment : BaseFragment() {

    val viewBind by viewBinding(FragmentSetBinding::bind)
    override fun layoutView(): View = requireContext().inflateView(R.layout.bj)

    /**
     * Keys written here must match the ones decodeBool reads in lazyFetchData, or a saved choice
     * would not be restored.
     */
    private fun saveAllowLan(mmkv: MMKV, buttonView: CompoundButton?, isChecked: Boolean) {
        mmkv.encode("allow_lan", isChecked)
    }
    private fun savePushAllowed(mmkv: MMKV, buttonView: CompoundButton?, isChecked: Boolean) {
        mmkv.encode("allow_push", isChecked)
    }
    private fun saveAutoConnect(mmkv: MMKV, buttonView: CompoundButton?, isChecked: Boolean) {
        mmkv.encode("allow_auto_connect", isChecked)
    }
    // 保存自动重连状态
    private fun saveAutoRetry(mmkv: MMKV, buttonView: CompoundButton?, isChecked: Boolean) {
            mmkv.encode("allow_auto_retry", isChecked)
    }
    override fun lazyFetchData() {
        val mmkv = MMKV.mmkvWithID("vpn_settings")

        val allowLan = mmkv.decodeBool("allow_lan", false)
        val allowPush = mmkv.decodeBool("allow_push", false)
        // Auto-connect alone defaults to true, so with no saved value its switch starts on while
        // the other three start off.
        val allowAutoConnect = mmkv.decodeBool("allow_auto_connect", true)
        val allowAutoRetry = mmkv.decodeBool("allow_auto_retry", false)

        viewBind.switchAllowLan.setOnCheckedChangeListener { button, checked ->
            saveAllowLan(mmkv, button, checked)
        }

        viewBind.switchAllowPush.setOnCheckedChangeListener { button, checked ->
            savePushAllowed(mmkv, button, checked)
        }

        viewBind.switchAutoConnect.setOnCheckedChangeListener { button, checked ->
            saveAutoConnect(mmkv, button, checked)
        }

        viewBind.switchAutoRetry.setOnCheckedChangeListener { button, checked ->
            saveAutoRetry(mmkv, button, checked)
        }
        // Listeners are already attached, and setting isChecked fires a listener only when the
        // state actually changes, so a stored value that differs from the layout's initial state
        // is written back unchanged.
        viewBind.switchAllowLan.isChecked = allowLan
        viewBind.switchAutoRetry.isChecked = allowAutoRetry
        viewBind.switchAutoConnect.isChecked = allowAutoConnect
        viewBind.switchAllowPush.isChecked = allowPush
        viewBind.ivBack.singleClick {
            fragmentBack()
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
