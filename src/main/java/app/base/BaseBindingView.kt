/*
 * FrameLayout base whose content comes from a ViewBinding class inflated directly into this view,
 * with a coroutine scope tied to window attachment. Every constructor chains into the
 * four-argument one, which does the inflation.
 */
package app.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

public abstract class BaseBindingView : FrameLayout {

    private val binding: ViewBinding

    /**
     * Replaced with a fresh scope on each reattach because a cancelled scope stays inactive; work
     * launched here runs on Dispatchers.Default, not the main thread.
     */
    var viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    internal constructor(
        context: Context,
        viewBinding: Class<out ViewBinding>
    ) : this(viewBinding, context, null) {
    }

    internal constructor(
        viewBinding: Class<out ViewBinding>,
        context: Context,
        attrs: AttributeSet?
    ) : this(viewBinding, context, attrs, 0) {
    }

    internal constructor(
        viewBinding: Class<out ViewBinding>,
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        // Reflectively calls the binding's static inflate with this as parent and attachToRoot
        // true, so the inflated layout becomes this view's child.
        binding = viewBinding.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        ).invoke(
            null,
            LayoutInflater.from(context),
            this,
            true
        ) as ViewBinding
    }

    /**
     * Returns the binding built in the constructor, cast to the type the caller names.
     */
    public fun <T : ViewBinding?> getViewBinding(): T =
        (binding as? T)
            ?: throw IllegalStateException("Need call constructor with define viewBinding type")

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!viewScope.isActive) {
            viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
    }

    override fun onDetachedFromWindow() {
        viewScope.cancel()
        super.onDetachedFromWindow()
    }
}
