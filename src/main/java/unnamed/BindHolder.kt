package unnamed

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The row's view binding, e.g. `holder.bindHolder(ItemXBinding::bind)`.
 */
fun <T> BaseViewHolder.bindHolder(bind: (View) -> T): T = bind(itemView)
