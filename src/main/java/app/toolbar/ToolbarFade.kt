package app.toolbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.mediarouter.app.MediaRouteButton
import info.zalvirex.btv.R
import kotlin.math.max
import kotlin.math.min

/** The toolbar-fading role of ToolbarFader (R8 merged it with an id generator and a header table), moved out. */
class ToolbarFade {
    var entries: Any? = null // background view
    var target: Any? = null // toolbar
    var toolbarColor = 0xffffffff.toInt()
    var alpha = 0 // toolbar fade alpha
    var hiddenColor = 0xffffffff.toInt()

    fun bindViews(toolbar: Toolbar?, view: View?) {
        this.target = toolbar
        this.entries = view
        if (toolbar != null) {

            val outValue4 = TypedValue()
            toolbar.context.theme.resolveAttribute(R.attr.toolbarContentColor, outValue4, true)
            // The toolbar content color is the fully shown end of the blend, and hiddenColor is
            // the faded end.
            toolbarColor = outValue4.data
            hiddenColor = ContextCompat.getColor(toolbar.context, R.color.hideToolbarContentColor)

            val tv = TypedValue()
            toolbar.context.theme.resolveAttribute(android.R.attr.colorPrimary, tv, true)
            val primaryColor = tv.data
            // The toolbar itself becomes transparent, and the primary color goes on the separate
            // view whose background alpha tracks the fade.
            toolbar.setBackgroundColor(0)
            view?.setBackgroundColor(primaryColor)
        }
    }

    companion object {
        // Linear blend of one color channel, capped at 255.
        @JvmStatic
        fun blendChannel(fraction: Float, from: Int, to: Int): Int =
            min((to * fraction + (1 - fraction) * from).toInt(), 255)
    }

    fun setFadeProgress(progress: Float) {
        // Only the last tenth of progress fades. 0.9 or less maps to 0 and 1.0 maps to 255.
        alpha = min(max((progress - 0.9f) / (1f - 0.9f), 0f), 1f).times(255).toInt()
        val targetAlpha: Int = alpha
        if ((target as Toolbar?) != null) {
            (target as Toolbar?)?.let {
                val titleColor = ColorUtils.setAlphaComponent(toolbarColor, targetAlpha)
                it.setTitleTextColor(titleColor)
                it.findViewById<TextView>(R.id.tvPageTitle)?.let { tv ->
                    tv.setTextColor(titleColor)
                }

            }
            val progress = alpha / 255f
            // Each channel, alpha included, moves separately from hiddenColor at 0 to toolbarColor
            // at 255.
            val colorTo1 = Color.argb(
                blendChannel(progress, ((hiddenColor shr 24) and 0xff), toolbarColor shr 24 and 0xff),
                blendChannel(progress, ((hiddenColor shr 16) and 0xff), toolbarColor shr 16 and 0xff),
                blendChannel(progress, ((hiddenColor shr 8) and 0xff), toolbarColor shr 8 and 0xff),
                blendChannel(progress, (hiddenColor and 0xff), toolbarColor and 0xff)
            )
            (target as Toolbar?)?.let {

                it.findViewById<ImageView>(R.id.ivSearch)?.let { tv ->
                    tv.imageTintList = ColorStateList.valueOf(colorTo1)
                }
            }
            (target as Toolbar?)?.let {

                it.findViewById<ImageView>(R.id.ivControl)?.let { tv ->
                    tv.imageTintList = ColorStateList.valueOf(colorTo1)
                }
            }
            (target as Toolbar?)?.let {

                it.findViewById<ImageView>(R.id.ivFilter)?.let { tv ->
                    tv.imageTintList = ColorStateList.valueOf(colorTo1)
                }
            }
            (target as Toolbar?)?.let { toolbar ->
                val navigationIcon = toolbar.navigationIcon
                navigationIcon?.let {
                    it.setTintList(ColorStateList.valueOf(colorTo1))
                    // Reassigned so the toolbar picks up the retinted drawable.
                    toolbar.navigationIcon = it

                }
            }
            (target as Toolbar?)?.let { toolbar ->
                toolbar.findViewById<MediaRouteButton>(R.id.mediaRouterButton)?.let { mediaRouteButton ->

                    val colorList = ColorStateList.valueOf(colorTo1)
                    try {

                        // Sets private fields by reflection. Any failure is ignored and the button
                        // keeps its current tint.
                        MediaRouteButton::class.java.getDeclaredField("l").let { field ->
                            field.isAccessible = true
                            field.set(mediaRouteButton, colorList)
                            field.isAccessible = false
                        }
                        MediaRouteButton::class.java.getDeclaredField("h").let { field ->
                            field.isAccessible = true
                            val buttonIconDrawable = field.get(mediaRouteButton) as Drawable
                            buttonIconDrawable.setTintList(colorList)
                            field.isAccessible = false
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }
        (entries as View?)?.background?.alpha = alpha
    }
}
