/*
 * A two-state image toggle that cross-fades between two drawables read from the triggerButton
 * styleable and reports each new selected state through onTriggered. init reads the attributes,
 * builds a TransitionDrawable through updateDrawables and installs a click handler that flips
 * isSelected and runs the fade forward or backward. The fade direction depends on layers staying
 * ordered by the state they were built for, and updateDrawables resets that order from the current
 * selection.
 */
package tv.obteza.phone.old.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.widget.ImageView
import app.base.BaseBindingView
import app.ui.binding.TriggerButtonBinding
import androidx.appcompat.content.res.AppCompatResources
import info.zalvirex.btv.R

class TriggerButton(context: Context, attrs: AttributeSet?) :
    BaseBindingView(TriggerButtonBinding::class.java, context, attrs, 0) {

    private val binding: TriggerButtonBinding
        get() = getViewBinding()

    var onTriggered: ((Boolean) -> Unit)? = null
    private val firstDrawable: Drawable
    private val secondDrawable: Drawable
    private var transition: TransitionDrawable? = null
    /**
     * Milliseconds passed to the transition: 100 by default, 0 while disableAnimation is set.
     */
    private var animationDuration: Int
    private var layers = arrayOf<Drawable>()
    var disableAnimation: Boolean = false
        get() = field
        set(value) {
            field = value
            animationDuration = if (value) 0 else 100
        }

    /**
     * Puts the drawable for the current state in the bottom layer, which TransitionDrawable shows
     * before any transition runs; e.g. selected gives [second, first], so second shows. Cross-fade
     * makes the first layer fade out while the second fades in.
     */
    fun updateDrawables() {
        val selected = isSelected

        layers =
            if (selected) arrayOf(
                secondDrawable,
                firstDrawable
            ) else arrayOf(firstDrawable, secondDrawable)
        transition = TransitionDrawable(layers).apply { setCrossFadeEnabled(true) }
        binding.ivContainer.setImageDrawable(transition)
    }

    init {
        animationDuration = 100
        val typedArray: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.triggerButton, 0, 0)

        // The try block yields the scale type index from attribute 0; recycle in finally runs even
        // when a null drawable throws.
        val scaleTypeIndex = try {
            setSelected(
                typedArray.getBoolean(
                    4,
                    false
                )
            )
            // Index 4 sets the initial selection, 1 the tint and 2 and 3 the two drawables; a
            // color of -1 means no tint, any other value tints both drawables.
            val color = typedArray.getColor(1, -1)
            val resourceId = typedArray.getResourceId(2, -1)

            val drawable = AppCompatResources.getDrawable(
                getContext(),
                resourceId
            ) ?: throw IllegalArgumentException("need imageRes1")
            if (color != -1) {
                drawable.setTint(color)
            }
            this.firstDrawable = drawable

            val resourceId2 = typedArray.getResourceId(3, -1)
            val drawable2 = AppCompatResources.getDrawable(
                getContext(),
                resourceId2
            ) ?: throw IllegalArgumentException("need imageRes2")
            if (color != -1) {
                drawable2.setTint(color)
            }
            this.secondDrawable = drawable2

            typedArray.getInt(0, -1)
        } finally {
            typedArray.recycle()
        }

        // A non-negative index picks the ScaleType by ordinal; the -1 default keeps the scale type
        // from the layout.
        if (scaleTypeIndex >= 0) {
            val scaleType = ImageView.ScaleType.values()[scaleTypeIndex]
            binding.ivContainer.scaleType = scaleType
        }

        val typedArray2: ImageView.ScaleType? = binding.ivContainer.scaleType
        updateDrawables()
        binding.ivContainer.setOnClickListener {
            // E.g. built unselected, layers are [first, second]: the first click makes isSelected
            // true, the test is false, so startTransition fades to second; the next click makes it
            // false, the test holds, and reverseTransition fades back to first.
            isSelected = !isSelected
            // Layers were ordered by the initial state, so going back to it reverses the fade
            if (isSelected == (layers.firstOrNull() === secondDrawable)) {
                transition?.reverseTransition(animationDuration)
            } else {
                transition?.startTransition(animationDuration)
            }
            onTriggered?.invoke(isSelected)
        }
    }
}
