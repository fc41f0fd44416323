package unnamed

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.ralneza.stileproxy.rapid.R

fun Context.inflateView(@LayoutRes layoutId: Int): View = View.inflate(this, layoutId, null)

/**
 * Click listener that ignores a click coming less than [interval] ms after the last one it let
 * through, so a double tap does not run the action twice.
 */
fun View.singleClick(interval: Long = 500L, action: (View) -> Unit) {
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Shows the flag of a country code. No flag art ships with the app: the flag placeholder is tinted
 * with a colour derived from the code, so different countries look different.
 */
fun ImageView.loadCountryFlag(countryCode: String) {
    val hue = (countryCode.lowercase().hashCode() and Int.MAX_VALUE) % 360
    val flag = ContextCompat.getDrawable(context, R.drawable.ic_flag)?.mutate()
    flag?.setTint(Color.HSVToColor(floatArrayOf(hue.toFloat(), 0.55f, 0.85f)))
    setImageDrawable(flag)
}
