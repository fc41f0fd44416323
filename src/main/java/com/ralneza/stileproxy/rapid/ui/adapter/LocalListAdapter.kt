/*
 * Binds each server entry into a list row, marking the row whose id matches the saved node id and
 * showing its English name, country flag and a capped, color-graded delay.
 */
package com.ralneza.stileproxy.rapid.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralneza.common.api.response.SNames
import com.ralneza.common.api.response.SServiceInfo
import com.ralneza.stileproxy.rapid.R
import com.ralneza.stileproxy.rapid.databinding.ItemLocalListBinding
import com.tencent.mmkv.MMKV
import unnamed.bindHolder
import unnamed.loadCountryFlag

class LocalListAdapter : BaseQuickAdapter<SServiceInfo<SNames>, BaseViewHolder>(
    layoutResId = R.layout.bo
) {

    /**
     * Read once from MMKV when the adapter is built, so a node chosen later is not highlighted
     * until a new adapter exists.
     */
    val currentNodeId: Long = MMKV.mmkvWithID("connection_data").decodeLong("key_node_id")

    override fun convert(holder: BaseViewHolder, item: SServiceInfo<SNames>) {
        val binding = holder.bindHolder(ItemLocalListBinding::bind)
        val ivStatus = binding.ivStatus
        // Both branches set background, icon and text color, so a recycled row never keeps the
        // selected look.
        if (item.id == currentNodeId) {
            binding.itemLayout.setBackgroundResource(R.drawable.by)
            ivStatus.setImageResource(R.drawable.eg)
            binding.tvNodeName.setTextColor(context.resources.getColor(R.color.a1d))
        } else {
            binding.itemLayout.setBackgroundResource(R.drawable.bz)
            ivStatus.setImageResource(R.drawable.ee)
            binding.tvNodeName.setTextColor(context.resources.getColor(R.color.a15))
        }
        binding.tvNodeName.text = item.nodeNames?.en
        item.enSimpleName?.let {
            val ivNodeIcon = binding.ivNodeIcon
            ivNodeIcon.loadCountryFlag(it)
        }
        val tvDelay = binding.tvDelay
        // Delays above 500 show as 500; for example, 720 displays as 500 in the third color.
        val delay = if (item.delay > 500) 500 else item.delay
        tvDelay.text = delay.toString()
        // Up to 200 uses the first color, above 200 up to 360 the second, and anything higher the
        // third.
        when {
            delay <= 200 -> tvDelay.setTextColor(context.resources.getColor(R.color.bs))
            delay <= 360 -> tvDelay.setTextColor(context.resources.getColor(R.color.bu))
            else -> tvDelay.setTextColor(context.resources.getColor(R.color.bt))
        }
    }
}
