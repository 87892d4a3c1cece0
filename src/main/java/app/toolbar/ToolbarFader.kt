package app.toolbar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.mediarouter.app.MediaRouteButton

import info.zalvirex.btv.R

import java.util.Arrays

import kotlin.math.max
import kotlin.math.min

import okio.Buffer
import okio.ByteString

import g9.b_2

/**
 * Fields are shared by three separate roles: toolbar fading, the size-capped entry table and the
 * id generator. Use one role per instance.
 */
class ToolbarFader {
    var entries: Any? = null // background view, header table or current id
    var target: Any? = null // toolbar, output buffer or id prefix
    var toolbarColor = 0xffffffff.toInt()
    var alpha = 0 // toolbar fade alpha, header count or first id
    var hiddenColor = 0xffffffff.toInt()

    constructor()

    constructor(firstId: Int, idIncrement: Int) : this(Integer.MIN_VALUE, firstId, idIncrement)

    constructor(prefixNumber: Int, firstId: Int, idIncrement: Int) {
        // Integer.MIN_VALUE means no prefix; otherwise ids look like "prefix/n".
        target = if (prefixNumber != Integer.MIN_VALUE) "$prefixNumber/" else ""
        alpha = firstId
        toolbarColor = idIncrement
        // MIN_VALUE marks that no id has been generated yet, and checkIdGenerated relies on it.
        hiddenColor = Integer.MIN_VALUE
        entries = ""
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) {
        toolbarColor = 0
        hiddenColor = 0
    }

    fun generateNewId2() {
        // The first call yields firstId and later calls add idIncrement. With firstId 1 and
        // increment 2 this gives 1, 3, 5.
        hiddenColor = if (hiddenColor == Integer.MIN_VALUE) alpha else hiddenColor + toolbarColor
        entries = (target as String?) + hiddenColor
    }

    fun bindViews(toolbar: Toolbar?, view: View?) {
        this.target = toolbar
        this.entries = view
        if (toolbar != null) {

            val outValue4 = TypedValue()
            toolbar.context.theme.resolveAttribute(R.attr.toolbarContentColor, outValue4, true)
            // The toolbar content color is the fully shown end of the blend, and hiddenColor is
            // the faded end.
            toolbarColor = outValue4.data
            hiddenColor = t1.a_2.getColor(toolbar.context, R.color.hideToolbarContentColor)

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
                val titleColor = v1.a_2.h(toolbarColor, targetAlpha)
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

    /**
     * Entries fill the array from the end toward the front. toolbarColor is the next free slot,
     * alpha the entry count, and hiddenColor the summed size, kept at most 4096.
     */
    fun addEntry(entry: b_2) {
        val entrySize: Int = entry.c
        // An entry bigger than the whole budget empties the table and is not stored.
        if (entrySize > 4096) {
            Arrays.fill(entries as Array<b_2?>, null)
            toolbarColor = (entries as Array<b_2?>).size - 1
            alpha = 0
            hiddenColor = 0
            return
        }
        var bytesToRecover: Int = hiddenColor + entrySize - 4096
        // Evicts the oldest entries, which sit at the array's end, until the new entry fits.
        if (bytesToRecover > 0) {
            var entriesToEvict = 0
            var i: Int = (entries as Array<b_2?>).size - 1
            while (i >= toolbarColor && bytesToRecover > 0) {
                val evictedSize = (entries as Array<b_2?>)[i]!!.c
                bytesToRecover -= evictedSize
                hiddenColor -= evictedSize
                alpha--
                entriesToEvict++
                i--
            }
            val table = entries as Array<b_2?>
            // Shifts the surviving entries toward the end to close the gap left by evicted ones.
            System.arraycopy(
                table,
                toolbarColor + 1,
                table,
                toolbarColor + 1 + entriesToEvict,
                alpha
            )
            toolbarColor += entriesToEvict
        }
        val table = entries as Array<b_2?>
        // When full, old contents move into the upper half of a doubled array so new entries still
        // go in front.
        if (alpha + 1 > table.size) {
            val doubled =
                arrayOfNulls<b_2>(table.size * 2)
            System.arraycopy(table, 0, doubled, table.size, table.size)
            toolbarColor = (entries as Array<b_2?>).size - 1
            entries = doubled
        }
        (entries as Array<b_2?>)[toolbarColor--] = entry
        alpha++
        hiddenColor += entrySize
    }

    /**
     * Fails until generateNewId2 has run at least once.
     */
    fun checkIdGenerated() {
        check(hiddenColor != Integer.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }

    /**
     * Example: value 1337 with prefixMask 31 writes bits1|31, then 0x9a, then 0x0a.
     */
    fun writeInteger(value: Int, prefixMask: Int, bits1: Int) {
        val sink = target as Buffer

        // If value is under the threshold, the prefix must be the only byte.
        if (value < prefixMask) {
            sink.F0(bits1 or value) // Write the prefix and value as a single byte.
            return
        }

        // Write the prefix byte for a multi-byte integer.
        sink.F0(bits1 or prefixMask)

        // Write the remaining part of the value in 7-bit chunks, starting with the least significant
        // bits.
        var remainder = value - prefixMask
        while (remainder >= 0x80) {

            // A set high bit means another byte follows.
            sink.F0(0x80 or (remainder and 0x7f))
            remainder = remainder ushr 7
        }

        // Write the last byte.
        sink.F0(remainder)
    }

    fun writeByteString(data: ByteString) {
        // The integer from e() goes first, with a 7-bit prefix and the flag bit clear, then the
        // bytes.
        writeInteger(data.e(), 127, 0)
        (target as Buffer).C0(data)
    }
}
