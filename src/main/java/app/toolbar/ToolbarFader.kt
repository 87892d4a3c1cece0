/*
 * Serves three separate roles through the same five fields: a generator of sequential string ids,
 * a 4096-bounded table of b_2 entries filled from the array's high end downward, and a prefixed
 * integer encoder writing to an okio Buffer. Each role picks its constructor and gives the fields
 * its own meaning and casts, so an instance must stay in one role.
 */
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

class ToolbarFader {
    var entries: Any? = null // background view, header table or current id
    var target: Any? = null // toolbar, output buffer or id prefix
    var toolbarColor = 0xffffffff.toInt()
    var alpha = 0 // toolbar fade alpha, header count or first id
    var hiddenColor = 0xffffffff.toInt()

    constructor()

    constructor(firstId: Int, idIncrement: Int) : this(Integer.MIN_VALUE, firstId, idIncrement)

    /**
     * MIN_VALUE means no prefix, and hiddenColor starts at MIN_VALUE to mark that no id exists
     * yet. For example, (3, 10, 2) gives target "3/" and later the ids "3/10" and "3/12".
     */
    constructor(prefixNumber: Int, firstId: Int, idIncrement: Int) {
        target = if (prefixNumber != Integer.MIN_VALUE) "$prefixNumber/" else ""
        alpha = firstId
        toolbarColor = idIncrement
        hiddenColor = Integer.MIN_VALUE
        entries = ""
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(unused: Int) {
        toolbarColor = 0
        hiddenColor = 0
    }

    fun generateNewId2() {
        hiddenColor = if (hiddenColor == Integer.MIN_VALUE) alpha else hiddenColor + toolbarColor
        entries = (target as String?) + hiddenColor
    }


    fun addEntry(entry: b_2) {
        val entrySize: Int = entry.c
        if (entrySize > 4096) {
            Arrays.fill(entries as Array<b_2?>, null)
            toolbarColor = (entries as Array<b_2?>).size - 1
            alpha = 0
            hiddenColor = 0
            return
        }
        // This is the excess over 4096 once the entry is added. It is freed from the highest
        // indices, which hold the earliest insertions.
        var bytesToRecover: Int = hiddenColor + entrySize - 4096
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
            // Slides the survivors up by entriesToEvict so the filled region still ends at the
            // array's last slot.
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
        // A full array doubles, with its old contents copied to the upper half. For example, 8
        // slots become 16, the entries sit at 8..15 and the new one goes at 7.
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

    fun checkIdGenerated() {
        check(hiddenColor != Integer.MIN_VALUE) { "generateNewId() must be called before retrieving ids." }
    }

    /**
     * Below prefixMask, the value goes to F0 in one call together with bits1. Otherwise prefixMask
     * goes first, then the excess in 7-bit groups, lowest first, with 0x80 marking that more
     * follow. For example, value 1337 with prefixMask 31 and bits1 0 gives 31, then 154 (0x80 or
     * 26), then 10.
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

            sink.F0(0x80 or (remainder and 0x7f))
            remainder = remainder ushr 7
        }

        // Write the last byte.
        sink.F0(remainder)
    }

    /**
     * A 127 prefix with bits1 0 leaves the first byte's 0x80 bit clear.
     */
    fun writeByteString(data: ByteString) {
        writeInteger(data.e(), 127, 0)
        (target as Buffer).C0(data)
    }
}
