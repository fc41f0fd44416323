package unnamed

import android.animation.Animator
import android.view.View

/**
 * Makes the animators that animate one view, such as AlphaAnimationFactory's fade-in.
 */
interface ViewAnimationFactory {
    fun createAnimators(view: View): Array<Animator>
}
