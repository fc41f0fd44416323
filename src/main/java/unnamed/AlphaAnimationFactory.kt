/*
 * Builds one 300 ms linear animator that raises a view's alpha from the configured start value, 0
 * by default, to fully opaque.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimationFactory(@JvmField val alpha: Float = 0.0f) : ViewAnimationFactory {
    override fun createAnimators(view: View): Array<Animator> {
        // Each call makes a new animator, so views never share one.
        val animation = ObjectAnimator.ofFloat(view, "alpha" , alpha, 1.0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(animation)
    }

    companion object
}
