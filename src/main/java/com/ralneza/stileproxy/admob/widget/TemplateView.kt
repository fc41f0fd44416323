/*
 * Inflates an ad layout into itself in init and keeps its headline, body and call-to-action views.
 * setStyles sets the background and typefaces, and setNativeAd fills the texts and wires the ad's
 * callbacks. The two setters are independent and can be called in either order or repeated, and
 * the getters return whatever was last passed, null included.
 */
package com.ralneza.stileproxy.admob.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.ralneza.stileproxy.rapid.R
import unnamed.NativeTemplateStyle

/**
 * Shows a native ad (headline, body, call to action) in the look of a NativeTemplateStyle. Showing
 * an ad records its impression; a tap on the call to action is the ad's click.
 */
class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var styles: NativeTemplateStyle? = null
    private var nativeAd: NativeAd? = null

    private val headlineView: TextView
    private val bodyView: TextView
    private val callToActionView: TextView

    init {
        inflate(context, R.layout.ad_template_view, this)
        headlineView = findViewById(R.id.ad_headline)
        bodyView = findViewById(R.id.ad_body)
        callToActionView = findViewById(R.id.ad_call_to_action)
    }

    fun getStyles(): NativeTemplateStyle? = styles

    fun getNativeAd(): NativeAd? = nativeAd

    fun setStyles(styles: NativeTemplateStyle?) {
        this.styles = styles
        // A null style is stored, but the views keep whatever look they already had.
        styles ?: return
        styles.mainBackgroundColor?.let { color ->
            background = GradientDrawable().apply {
                setColor(color.color)
                // The radius is scaled by screen density, so 8 at density 2.0 gives a 16 px corner
                // radius.
                cornerRadius = styles.cornerRadius * resources.displayMetrics.density
            }
        }
        styles.typefaceName?.let { name ->
            val typeface = Typeface.create(name, Typeface.NORMAL)
            headlineView.typeface = Typeface.create(typeface, Typeface.BOLD)
            bodyView.typeface = typeface
            callToActionView.typeface = typeface
        }
    }

    fun setNativeAd(nativeAd: NativeAd?) {
        this.nativeAd = nativeAd
        // A null ad is stored, but the texts and click listener of any earlier ad stay in place.
        nativeAd ?: return
        headlineView.text = nativeAd.headline
        showText(bodyView, nativeAd.body)
        showText(callToActionView, nativeAd.callToAction)
        callToActionView.setOnClickListener { nativeAd.performClick(Bundle()) }
        // This runs on every call with a non-null ad, so each such call records a fresh
        // impression.
        nativeAd.recordImpression(Bundle())
    }

    private fun showText(view: TextView, text: String?) {
        view.text = text
        // GONE rather than INVISIBLE, so an empty body or call to action takes no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
