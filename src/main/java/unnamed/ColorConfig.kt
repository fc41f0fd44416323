package unnamed

import androidx.annotation.ColorInt

/**
 * App-wide base colour, set once at start-up.
 */
object ColorConfig {
    @ColorInt
    var baseColor: Int = 0
        private set

    fun setColor(@ColorInt color: Int) {
        baseColor = color
    }
}
