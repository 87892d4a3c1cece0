/*
 * Zero-argument callback whose target comes from casting a. Kind 0 asks the card-binding view
 * model to handle its next action. Any other kind switches the fragment's card text resolver to
 * mode 1, then animates the card container's width from its measured width to its parent's
 * measured width.
 */
package app.cardbinding

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import animlisteners.EndListenerAdapter
import animupdates.UpdateListenerAdapter
import payment.ui.BindCardFragment
import cardform.ViewWidthSetter

class WidthAnimationAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : kotlin.jvm.internal.a_2(arity, flags, owner, boundReceiver, name, signature), () -> Unit {

    override fun invoke(): Unit = when (kind) {
        0 -> {
            val vm = a as CardBindingViewModel
            vm.handleNextAction()
            Unit
        }
        else -> {
            val fragment = a as BindCardFragment
            val targetView = fragment.requireBinding().cardContainer
            val resolver = fragment.viewModel().cardTextResolver
            // The mode is set and applied only when it differs from 1, so repeated calls do not
            // reapply the current text.
            if (1 != resolver.mode) {
                resolver.mode = 1
                resolver.applyMode(1, resolver.input().getTextFieldValue())
            }
            val onAnimationEnd = ViewWidthSetter(targetView, 0)
            // Example: a 300 px container inside a 1080 px parent animates from 300 to 1080.
            val width = targetView.measuredWidth
            // Grow the view from its current width to the full width of its parent
            val animator = ValueAnimator.ofInt(
                width,
                (targetView.parent as View).measuredWidth
            )
            // The duration comes from the platform's long animation time, and the decelerate curve
            // eases the end of the growth.
            animator.duration = fragment.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(UpdateListenerAdapter(onAnimationEnd, 2))
            animator.start()
            // The end listener is added after start(); both listeners share one ViewWidthSetter.
            animator.addListener(EndListenerAdapter(onAnimationEnd, null, 2))
        }
    }
}
