/*
 * A full-screen popup with two text buttons: the first calls the confirm listener and closes only
 * when the popup's autoDismiss is on, the second calls the cancel listener and always closes.
 */
package com.ralneza.stileproxy.rapid.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.ralneza.stileproxy.rapid.R
import unnamed.CancelListener
import unnamed.ConfirmListener
import unnamed.singleClick

class ReDialog(context: Context) : FullScreenPopupView(context) {
    var confirmListener: ConfirmListener? = null
    var cancelListener: CancelListener? = null

    /**
     * Either listener may be null, which just skips that callback; it returns the dialog itself so
     * the call can be chained before showing it.
     */
    fun setListeners(confirm: ConfirmListener?, cancel: CancelListener?): ReDialog {
        cancelListener = cancel
        confirmListener = confirm
        return this
    }

    public override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.s3).singleClick {
            confirmListener?.onConfirm()
            if (popupInfo.autoDismiss) dismiss()
        }
        findViewById<TextView>(R.id.rz).singleClick {
            cancelListener?.onCancel()
            dismiss()
        }
    }

    public override fun getImplLayoutId(): Int = R.layout.ba
}
