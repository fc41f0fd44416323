/*
 * Sets how a native ad template is drawn. Only the background colour goes through the builder.
 * Typeface name and corner radius are set on the built object afterwards and start as null and 0.
 */
package unnamed

import android.graphics.drawable.ColorDrawable

/**
 * Look of a TemplateView: background colour, corner radius (dp) and text typeface.
 */
class NativeTemplateStyle private constructor(val mainBackgroundColor: ColorDrawable?) {
    var typefaceName: String? = null
    var cornerRadius: Int = 0

    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null

        fun withMainBackgroundColor(mainBackgroundColor: ColorDrawable): Builder {
            this.mainBackgroundColor = mainBackgroundColor
            return this
        }

        fun build(): NativeTemplateStyle = NativeTemplateStyle(mainBackgroundColor)
    }
}
