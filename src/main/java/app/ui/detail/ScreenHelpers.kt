/*
 * Combines index-to-key lookups over an interval list and abstract layout hooks with a companion
 * of unrelated static helpers. The composables each open a restart group and fold caller change
 * bits and composer comparisons into dirty masks. They skip when every group reads unchanged;
 * otherwise they emit nodes and remembered callbacks, then register a restart lambda. Other
 * helpers parse a binary header from a mapped buffer, pick types from flag-tagged records through
 * a type table, classify code points, size a replay recording and retitle content items after an
 * api lookup. No state persists here: it lives in the slot table or in caller objects.
 */
package app.ui.detail

import B.h0_2
import B0.z_2
import Be.A_2
import Be.q_2
import E.N_2
import E.S_2
import E.v_2
import E.x_2
import F.B_2
import F0.X_2
import F0.r_2
import Fe.C0_2
import Fe.J_2
import Fe.m_2
import H.O_2
import H0.d0_2
import H0.h_2
import He.T_2
import I0.b1_2
import J.j_2
import Je.C_2
import Je.Y_2
import M.K0_2
import M.f0_2
import M9.G0_2
import M9.r0_2
import Q.U_2
import Q.V_2
import Q0.D_2
import Q0.E_2
import Q0.H_2
import Q0.K_2
import Q0.f_2
import Q0.g_2
import Q0.l_2
import Q0.n_2
import T.M0_2
import T.p0_2
import Ub.e_2
import W.P_2
import W.Q0_2
import W.R0_2
import androidx.compose.runtime.MutableState
import W.a0_2
import W.g0_2
import W.l0_2
import androidx.compose.runtime.Composer
import W.w_2
import Wa.G_2
import Wa.Q_2
import Wa.Z_2
import Wa.y_2
import android.content.Context
import android.graphics.Point
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.input.pointer.SuspendPointerInputElement
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util3.F_2
import app.util3.o_2
import app.util3.u_2
import androidx.compose.runtime.internal.rememberComposableLambda
import info.zalvirex.btv.R
import io.sentry.F1_2
import io.sentry.G1_2
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import p0.L_2
import p0.s_2
import app.download4.w0_2
import app.util4.I_2
import ui.node.B0_2
import androidx.compose.ui.materializeModifier

/**
 * Subclasses supply intervalList() and the abstract hooks below. contentTypeAt and keyAt are the
 * only members here that call one of them, and each calls intervalList() afresh on every use.
 */
abstract class ScreenHelpers {

    /**
     * Resolves the entry for index with q on the interval list, subtracts that entry's a, and
     * calls the type lambda of its c with the difference. Worked: index 7 landing on an entry
     * whose a is 5 hands 2 to the lambda. Nothing here checks that index is in range, so
     * out-of-range behaviour is whatever q does.
     */
    open fun contentTypeAt(index: Int): Any? {
        val interval: H.g_2 = intervalList().q(index)
        val localIndex = index - interval.a
        return interval.c.getType().invoke(localIndex)
    }

    /**
     * Uses the same entry lookup as contentTypeAt, but the key lambda from getKey() may be absent
     * and may also return null, and either case takes the fallback. The fallback receives the
     * global index rather than the local one: with a = 5, index 7 gives the lambda 2 but gives
     * H.e_2 the value 7. The returned key is never null.
     */
    open fun keyAt(index: Int): Any {
        val interval: H.g_2 = intervalList().q(index)
        val localIndex = index - interval.a
        val key = interval.c.getKey()
        if (key != null) {
            val result = key.invoke(localIndex)
            if (result != null) {
                return result
            }
        }
        // Fall back to a key built from the global index
        return H.e_2(index)
    }

    /**
     * Apart from intervalList(), none of these hooks is called by the code in this class. Their
     * units, signs and meaning are fixed entirely by the overriding classes and the code that
     * calls them.
     */
    abstract fun parentEdge(parent: CoordinatorLayout): Int

    abstract fun expandedOffset(): Int

    abstract fun exceedsThreshold(value: Float): Boolean

    abstract fun isAtEdge(view: View): Boolean

    abstract fun exceedsVelocity(velocityX: Float, velocityY: Float): Boolean

    abstract fun isReleasedPastEdge(view: View, velocity: Float): Boolean

    abstract fun applyOuterMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun applyMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun outerMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun offsetFraction(position: Int): Float

    abstract fun innerMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun minOffset(): Int

    abstract fun maxOffset(): Int

    /**
     * Fetched anew by each contentTypeAt and keyAt call, so an implementation may hand back a
     * different list over time and the next lookup uses it.
     */
    abstract fun intervalList(): z_2

    abstract fun hiddenOffset(): Int

    abstract fun sheetEdge(): Int

    abstract fun viewEdge(view: View): Int

    companion object {

        @JvmStatic
        fun rangeInRect(state: f0_2, rect: o0.d_2, granularity: Int): Long {
            val layoutResult: K0_2? = state.d()
            val paragraph: n_2?
            if (layoutResult != null) {
                paragraph = layoutResult.a.b
            } else {
                paragraph = null
            }
            val coordinates: r_2? = state.c()
            val inclusionStrategy: D_2 = E_2.b
            return if (paragraph != null && coordinates != null) paragraph.f(rect.h(coordinates.A(0L)), granularity, inclusionStrategy) else K_2.b
        }

        @JvmStatic
        fun hasLinks(text: f_2): Boolean {
            val length = text.a.length
            val annotations = text.d
            if (annotations != null) {
                val size = annotations.size
                for (index in 0 until size) {
                    val range = annotations.get(index) as Q0.d_2
                    if (range.a is l_2 && g_2.c(0, length, range.b, range.c)) {
                        return true
                    }
                }
                return false
            }
            return false
        }

        /**
         * isClosed, isReady and getHandle each call holder.a() anew, so they report whatever that
         * object returns at the moment of the call; nothing is cached.
         */
        @JvmStatic
        fun isClosed(holder: r0_2): Boolean {
            return holder.a().isClosed()
        }

        @JvmStatic
        fun isReady(holder: r0_2): Boolean {
            return holder.a().q()
        }

        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Accepts exactly seven Character.getType codes. Letters, digits, spaces and
            // unassigned code points have codes outside that set and return false. Because getType
            // takes an int code point, supplementary characters are classified too.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /** Whitespace including the no-break space (U+00A0). */
        @JvmStatic
        fun isWhitespace(codePoint: Int): Boolean {
            // Character.isWhitespace leaves out non-breaking spaces, which is why 160 is tested on
            // its own. The other non-breaking spaces it excludes, such as U+2007 and U+202F, still
            // return false here.
            return Character.isWhitespace(codePoint) || codePoint == 160
        }

        /** Whitespace that is not a line or paragraph separator and not a newline. */
        @JvmStatic
        fun isWhitespaceExceptLineBreak(codePoint: Int): Boolean {
            // Builds on isWhitespace, so 160 is accepted here too. Code point 10 needs its own
            // test because its getType code is neither 13 nor 14. Code point 13 is still accepted,
            // since only its category, not its value, is compared with 13.
            if (isWhitespace(codePoint)) {
                val type = Character.getType(codePoint)
                if (type != 14 && type != 13 && codePoint != 10) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun outerType(type: Q_2, typeTable: Ya.g_2): Q_2? {
            val flags = type.c
            return if ((flags and 0x100) == 256) type.m else if ((flags and 0x200) == 512) typeTable.a(type.n) else null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(mappedBuffer: MappedByteBuffer): S1.b_2 {
            // Works on a duplicate, which shares the mapped bytes but has its own position and
            // byte order, so mappedBuffer's cursor stays where the caller left it. The position
            // calls go through Buffer so they bind to Buffer.position(int), which every Java
            // runtime has, rather than the ByteBuffer override added in Java 9.
            val buffer = mappedBuffer.duplicate()
            // Header fields are read big-endian. The order only switches to little-endian once an
            // accepted group is found below.
            buffer.order(ByteOrder.BIG_ENDIAN)
            (buffer as Buffer).position(buffer.position() + 4)
            // The four bytes before this are skipped unread. The count is read as unsigned 16-bit,
            // so bytes FF FF give 65535 rather than -1 and are then rejected by the limit of 100.
            val tableCount = buffer.getShort().toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            (buffer as Buffer).position(buffer.position() + 6)
            // Six more bytes are skipped after the count, so directory entries begin at byte 12.
            // groupIndex is declared here but used only by the group loop further down.
            var groupIndex = 0
            var tableIndex = 0
            var metadataOffset: Long
            // Each directory entry takes 16 bytes: a tag, four skipped bytes, a 32-bit offset and
            // four more skipped bytes. The loop stops at the first entry whose tag equals the
            // fixed constant and leaves its offset in metadataOffset. After tableCount misses it
            // sets -1 instead; with tableCount 0 the first pass already yields -1.
            while (true) {
                if (tableIndex >= tableCount) {
                    metadataOffset = -1L
                    break
                }
                val tag = buffer.getInt()
                (buffer as Buffer).position(buffer.position() + 4)
                // Masking with 0xffffffffL reads the offset as unsigned, so stored bytes FF FF FF
                // FF become 4294967295, not -1. The -1 marker can therefore only come from the
                // exhausted loop.
                metadataOffset = buffer.getInt().toLong() and 0xffffffffL
                (buffer as Buffer).position(buffer.position() + 4)
                if (1835365473 == tag) {
                    break
                }
                tableIndex++
            }
            if (metadataOffset != -1L) {
                // The cursor moves from its spot in the directory to the table start by a relative
                // skip. If the table lies before the current position, the skip is negative and
                // the cursor moves back. Twelve bytes at the table start are then skipped before
                // the group count.
                val skip = (metadataOffset - buffer.position()).toInt()
                (buffer as Buffer).position(buffer.position() + skip)
                (buffer as Buffer).position(buffer.position() + 12)
                // The group count is unsigned as well. Zero groups skip the loop and end in the
                // exception below.
                val groupCount = buffer.getInt().toLong() and 0xffffffffL
                // Each group record is 12 bytes: a tag, an offset and a third int that is read
                // only to advance the cursor. Only two tag constants are accepted; the first
                // accepted record wins and the rest are passed over.
                while (groupIndex < groupCount) {
                    val groupTag = buffer.getInt()
                    // groupOffset counts from the table start. An accepted group sets the cursor
                    // absolutely to groupOffset + metadataOffset, so an offset of 24 in a table at
                    // 1000 places it at 1024.
                    val groupOffset = buffer.getInt().toLong() and 0xffffffffL
                    buffer.getInt()
                    if (1164798569 != groupTag && 1701669481 != groupTag) {
                        groupIndex++
                        continue
                    }
                    (buffer as Buffer).position((groupOffset + metadataOffset).toInt())
                    val metadata = S1.b_2()
                    // The nested structure is little-endian. The switch affects only this
                    // duplicate, which is handed out in metadata.d with that order still set.
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    // An absolute getInt reads the root offset without moving the cursor. The root
                    // table lies that many bytes further on: a cursor at 1024 holding 16 puts the
                    // table at 1040.
                    val rootOffset = buffer.getInt(buffer.position())
                    val tablePosition = buffer.position() + rootOffset
                    metadata.d = buffer
                    metadata.a = tablePosition
                    // The vtable position is the table position minus the signed int stored at the
                    // table. A table at 1040 holding 8 gives 1032, and c becomes the 16-bit value
                    // read there. All four fields of metadata are filled before it is returned.
                    val vtablePosition = tablePosition - buffer.getInt(tablePosition)
                    metadata.b = vtablePosition
                    metadata.c = (metadata.d as ByteBuffer).getShort(vtablePosition).toInt()
                    return metadata
                }
            }
            // Reached when no directory entry carries the wanted tag, or when the table has no
            // accepted group; both cases use the same message. A header cut short fails earlier
            // with the buffer's own unchecked exceptions, such as BufferUnderflowException, rather
            // than with this IOException.
            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun collectionOf(vararg elements: Any?): G0_2 {
            val collection: G0_2
            if (elements.isNotEmpty()) {
                collection = G0_2()
                u_2.W(collection, elements)
            } else {
                collection = G0_2()
            }
            return collection
        }

        @JvmStatic
        fun functionReceiverType(function: y_2, typeTable: Ya.g_2): Q_2? {
            return if (function.q()) function.j else if ((function.c and 0x40) == 64) typeTable.a(function.k) else null
        }

        @JvmStatic
        fun functionReturnType(function: y_2, typeTable: Ya.g_2): Q_2 {
            val flags = function.c
            val returnType: Q_2
            if ((flags and 8) == 8) {
                returnType = function.g
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                returnType = typeTable.a(function.h)
            }
            return returnType
        }

        @JvmStatic
        fun propertyReturnType(property: G_2, typeTable: Ya.g_2): Q_2 {
            val flags = property.c
            val returnType: Q_2
            if ((flags and 8) == 8) {
                returnType = property.g
            } else {
                if ((flags and 0x10) != 16) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                returnType = typeTable.a(property.h)
            }
            return returnType
        }

        @JvmStatic
        fun roundToIntRect(rect: o0.d_2): d1.i {
            return d1.i(Math.round(rect.a), Math.round(rect.b), Math.round(rect.c), Math.round(rect.d))
        }

        @JvmStatic
        suspend fun bringIntoView(node: H0.l_2, rect: o0.d_2) {
            if (!(node as i0.n_2).a.m) {
                return
            }
            val coordinates: d0_2 = H0.f_2.s(node)
            val responder: J.a_2?
            if (!(node as i0.n_2).a.m) {
                responder = null
            } else {
                val found = H0.f_2.j(node, J.i.p) as J.a_2?
                responder = if (found == null) j_2(node) else found
            }
            if (responder == null) {
                return
            }
            responder.H(coordinates, Bh.f_2(17, rect, coordinates))
        }

        @JvmStatic
        fun resolveSelection(set: Set<Any?>, primary: Enum<*>?, secondary: Enum<*>?, selected: Enum<*>?, singleChoice: Boolean): Any? {
            var current = selected
            if (singleChoice) {
                val present: Enum<*>?
                if (set.contains(primary)) {
                    present = primary
                } else if (set.contains(secondary)) {
                    present = secondary
                } else {
                    present = null
                }
                if (present == primary && current == secondary) {
                    current = null
                } else if (current == null) {
                    current = present
                }
                return current
            }
            return o_2.E0((if (current != null) o_2.Q0(F_2.O(set, current)) else set) as Iterable<*>)
        }

        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFits: Boolean) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 35) {
                D1.l_2.i(window, decorFits)
            } else if (sdk >= 30) {
                D1.l_2.h(window, decorFits)
            } else {
                // Older releases: toggle the stable/fullscreen layout flags directly
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // Only the three bits in 0x700 change; other visibility flags are kept. Visibility
                // 0x702 with decorFits true becomes 0x002, and 0x002 with decorFits false becomes
                // 0x702.
                decorView.systemUiVisibility = if (decorFits) systemUiVisibility and 0x700.inv() else systemUiVisibility or 0x700
            }
        }

        @JvmStatic
        fun pushInt(operations: X.D_2, parameter: Int, value: Int) {
            val mask = 1 shl parameter
            val pushed = operations.l
            if ((pushed and mask) != 0) {
                W.d_2.Y("Already pushed argument " + operations.P().b(parameter))
            }
            operations.l = mask or pushed
            // The slot is i minus P().a plus parameter: with i = 10, P().a = 3 and parameter 1,
            // the value lands in h[8].
            operations.h[operations.i - operations.P().a + parameter] = value
        }

        @JvmStatic
        fun pushObject(operations: X.D_2, parameter: Int, value: Any?) {
            val mask = 1 shl parameter
            val pushed = operations.m
            if ((pushed and mask) != 0) {
                W.d_2.Y("Already pushed argument " + operations.P().c(parameter))
            }
            operations.m = mask or pushed
            // Worked: with k = 6, P().b = 2 and parameter 0, the value lands in j[4].
            operations.j[operations.k - operations.P().b + parameter] = value
        }

        @JvmStatic
        fun ActionButton(
            modifier: androidx.compose.ui.Modifier,
            text: String,
            textColor: Long,
            backgroundColor: Long,
            onClick: Function0<*>,
            enabled: Boolean,
            composer: Composer,
            changed: Int,
            default: Int
        ) {
            var color = textColor
            var background = backgroundColor
            var isEnabled = enabled
            // This key identifies the call site in the slot table. Changing it makes the runtime
            // treat existing instances as new and drop what they had remembered.
            composer.startRestartGroup(-680630563)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                // A defaulted textColor (default bit 4) is marked unchanged, 128, without asking
                // the composer, because its value is taken from the theme below anyway.
                dirty = dirty or (if ((default and 4) == 0 && composer.changed(color)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // The backgroundColor group gets 0x400, its no-change value, with no comparison.
                // Then enabled receives 0x30000, a group value of 3 whose low bit also passes the
                // skip test. Neither parameter can therefore stop the body from being skipped.
                dirty = dirty or 0x400
            }
            // onClick is compared by instance: 16384 marks a different lambda object and 8192 the
            // same one.
            var dirtyAll = (if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onClick)) 16384 else 8192) else dirty) or 0x30000
            // 0x12493 picks bit 0 and the low bit of each of the six groups. The body is skipped
            // only when all six read unchanged and composer.skipping allows it.
            if ((0x12493 and dirtyAll) == 74898 && composer.skipping) {
                // On a skip, everything emitted last time is kept as is. The restart lambda stored
                // at the end still captures the current arguments.
                composer.skipToGroupEnd()
            } else {
                // The defaults block is bracketed by startDefaults and endDefaults so the composer
                // can handle it as one group on later passes.
                composer.startDefaults()
                val flags: Int
                // When bit 0 of changed is set and composer.defaultsInvalid is false, no defaults are
                // recomputed. The passed color and background are kept, and their dirty groups are
                // cleared.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // Worked: with default bit 4 set, the textColor group (0x380) and the
                    // backgroundColor group (0x1c00) are both cleared; without it, only the
                    // background group is cleared.
                    flags = (if ((default and 4) != 0) dirtyAll and 0x380.inv() else dirtyAll) and 0x1c00.inv()
                } else {
                    // A fresh defaults pass reads the theme with composer.consume on wj.i.a, and
                    // textColor becomes q only when its default bit is set. The backgroundColor
                    // and enabled assignments that follow run on this path whatever default holds.
                    if ((default and 4) != 0) {
                        composer.startReplaceGroup(1957589226)
                        val themeColors = composer.consume(wj.i.a) as wj.a_2
                        composer.endReplaceGroup()
                        color = themeColors.q
                        dirtyAll = dirtyAll and 0x380.inv()
                    }
                    composer.startReplaceGroup(1957589226)
                    val colors = composer.consume(wj.i.a) as wj.a_2
                    composer.endReplaceGroup()
                    background = colors.m
                    flags = dirtyAll and 0x1c00.inv()
                    isEnabled = true
                }
                composer.endDefaults()
                // The outgoing mask keeps the text, textColor, onClick and enabled groups at their
                // bit positions, drops the modifier and backgroundColor groups, and adds 0xc00000.
                // The modifier passed on is c_2.b applied to the caller's modifier with 54f, and
                // the size argument comes from M2.u_2.w(16).
                ti.a_2.a(androidx.compose.foundation.layout.c_2.b(modifier, 0.0f, 54f, 1), text, color, background, onClick, isEnabled, null,
                    M2.u_2.w(16), composer, (flags and 0x70) or 0xc00000 or (flags and 0x380) or (0xe000 and flags) or (flags and 0x70000), 64)
            }
            // endRestartGroup returns null when nothing in the body needs a restart scope.
            // Otherwise field d receives an A_2 built from the current arguments together with the
            // original changed and default values.
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.d = A_2(modifier, text, color, background, onClick, isEnabled, changed, default)
            }
        }

        @JvmStatic
        fun valueParameterType(parameter: Z_2, typeTable: Ya.g_2): Q_2 {
            val flags = parameter.c
            val type: Q_2
            if ((flags and 4) == 4) {
                type = parameter.f
            } else {
                if ((flags and 8) != 8) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                type = typeTable.a(parameter.g)
            }
            return type
        }

        @JvmStatic
        fun InputField(
            modifier: androidx.compose.ui.Modifier,
            text: String?,
            secondaryText: String?,
            textFieldCheck: aj.b_2,
            onValueChange: Function2<*, *, *>,
            onNextClick: Function0<*>,
            composer: Composer,
            changed: Int
        ) {
            composer.startRestartGroup(-166190991)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(text)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(secondaryText)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(textFieldCheck)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changedInstance(onValueChange)) 16384 else 8192)
            }
            val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (composer.changedInstance(onNextClick)) 131072 else 65536) else dirty
            if ((0x12493 and dirtyAll) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceGroup(33257004)
                // The field state is created once from W0.A_2("", 0L, 6) and policy P_2.f, and
                // stored back into the slot so it survives recomposition. Later changes to the
                // text parameter do not recreate it.
                var fieldSlot = composer.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (fieldSlot === empty) {
                    fieldSlot = W.d_2.N(W0.A_2("", 0L, 6), P_2.f)
                    composer.updateRememberedValue(fieldSlot)
                }
                val fieldValue = fieldSlot as MutableState<Any?>
                composer.endReplaceGroup()
                // The theme is consumed twice through wj.i.a under the same replace-group key. The
                // second read feeds s_2.b with 0.4f and colour b, so the handle colour and the
                // selection background come from the same theme entry.
                composer.startReplaceGroup(1957589226)
                val themeColors: R0_2 = wj.i.a
                val colors = composer.consume(themeColors) as wj.a_2
                composer.endReplaceGroup()
                val handleColor = colors.b
                composer.startReplaceGroup(1957589226)
                val colorsAgain = composer.consume(themeColors) as wj.a_2
                composer.endReplaceGroup()
                val selectionBackground = s_2.b(0.4f, colorsAgain.b)
                val selectionColors = U_2(handleColor, selectionBackground)
                val scopeSlot = composer.rememberedValue()
                // On the first pass the slot is empty and y.i.c builds a holder from
                // W.d_2.A(composer); later passes cast the remembered slot back. The scope used is
                // that holder's a.
                val coroutineScope: kotlinx.coroutines.CoroutineScope = ((if (scopeSlot === empty) y.i.c(W.d_2.A(composer), composer) else scopeSlot) as w_2).a
                // rememberComposableLambda keeps one lambda instance under a fixed key and updates
                // what it captures. The content therefore keeps its identity across
                // recompositions.
                W.d_2.a(V_2.a.a(selectionColors), rememberComposableLambda(220861361, true, Zi.d_2(modifier, onNextClick, coroutineScope, onValueChange, fieldValue, textFieldCheck, 1), composer, 54), composer, 56)
                val effectKey = Unit
                composer.startReplaceGroup(33367453)
                // The block is rebuilt when text reads changed ((dirtyAll and 0x70) == 32),
                // secondaryText changed (256), onValueChange changed (16384) or the scope instance
                // differs. Worked: a new text with everything else equal gives 32 in the text
                // group and a fresh Zi.k_2.
                val effectChanged = ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(coroutineScope) or ((0xe000 and dirtyAll) == 16384)
                var effectSlot = composer.rememberedValue()
                if (effectChanged || effectSlot === empty) {
                    val syncEffect = Zi.k_2(text, secondaryText, coroutineScope, fieldValue, onValueChange, null)
                    composer.updateRememberedValue(syncEffect)
                    effectSlot = syncEffect
                }
                val syncBlock = effectSlot as Function2<*, *, *>
                composer.endReplaceGroup()
                // The key is Unit and never changes. What reaches W.d_2.f differs only when the
                // remembered block above has been rebuilt.
                W.d_2.f(composer, effectKey, syncBlock)
            }
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                // Zi.g_2 receives the same six arguments and changed, followed by 0.
                restartScope.d = Zi.g_2(modifier, text, secondaryText, textFieldCheck, onValueChange, onNextClick, changed, 0)
            }
        }

        /** Converts a long holding an unsigned 64-bit value to a double. */
        @JvmStatic
        fun toUnsignedDouble(value: Long): Double {
            return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
        }

        @JvmStatic
        fun CitySelectScreen(viewModel: ee.o_2, composer: Composer, changed: Int) {
            composer.startRestartGroup(-939210681)
            // The body is skipped only when the view model's group reads unchanged and
            // composer.skipping allows it.
            if (((if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // W.d_2.w turns viewModel.e into a value that is read through
                // screenState.getValue() further down to choose the body.
                val screenState: Q0_2 = W.d_2.w(viewModel.e, composer)
                val scopeSlot = composer.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                val coroutineScope: kotlinx.coroutines.CoroutineScope = ((if (scopeSlot === empty) y.i.c(W.d_2.A(composer), composer) else scopeSlot) as w_2).a
                val columnModifier: androidx.compose.ui.Modifier = E.c_2.i(androidx.compose.foundation.layout.c_2.c)
                val columnPolicy: x_2 = v_2.a(E.i.c, i0.b_2.m, composer, 0)
                val columnKey = composer.compoundKeyHash
                val columnLocals: g0_2 = composer.currentCompositionLocalMap
                val columnMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(columnModifier)
                val nodeFactory: H0.n_2 = H0.i.b
                // Node emission follows a fixed order: startReusableNode, then createNode or
                // useNode. Next the H0.i setters write the measure policy, composition locals,
                // composite key and materialized modifier, and endNode closes the node after its
                // children.
                composer.startReusableNode()
                // composer.inserting means a new node is being inserted with nodeFactory. Otherwise the
                // existing node is reused through h0().
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, columnPolicy, H0.i.e)
                W.d_2.V(composer, columnLocals, H0.i.d)
                val setCompositeKey: h_2 = H0.i.f
                // The composite key is written only on insertion or when the remembered value
                // differs, so an unchanged key is not rewritten on every recomposition.
                if (composer.inserting || composer.rememberedValue() != columnKey) {
                    n8.a_2.D(columnKey, composer, columnKey, setCompositeKey)
                }
                W.d_2.V(composer, columnMaterialized, H0.i.c)
                val title = U2.f_2.C(R.string.select_city, composer)
                composer.startReplaceGroup(-694048141)
                // Both top-bar callbacks are kept in the slot table and rebuilt only when the
                // scope or view model instance changes; otherwise the same lambda objects are
                // passed on.
                val inputChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                var inputSlot = composer.rememberedValue()
                if (inputChanged || inputSlot === empty) {
                    inputSlot = Bd.p_2(10, coroutineScope, viewModel)
                    composer.updateRememberedValue(inputSlot)
                }
                val onInput = inputSlot as Function1<*, *>
                // The change flag for the back callback comes from X3.c_2.A applied to the scope,
                // combined with an instance check on the view model.
                val backChanged = X3.c_2.A(composer, false, -694042291, coroutineScope) or composer.changedInstance(viewModel)
                var backSlot = composer.rememberedValue()
                if (backChanged || backSlot === empty) {
                    backSlot = Be.j_2(17, coroutineScope, viewModel)
                    composer.updateRememberedValue(backSlot)
                }
                val onBack = backSlot as Function0<*>
                composer.endReplaceGroup()
                M2.u_2.e(null, title, onInput, onBack, composer, 0)
                // Each branch opens a replace group with its own key, so values remembered under
                // one state are not reused by another when the state switches.
                val value = screenState.getValue() as fe.i
                if (value is fe.f_2) {
                    composer.startReplaceGroup(-40200096)
                    composer.startReplaceGroup(-694032522)
                    // The list content callback also captures the state value itself, so a new
                    // fe.f_2 instance rebuilds it.
                    val itemChanged = composer.changedInstance(value) or composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                    var itemSlot = composer.rememberedValue()
                    if (itemChanged || itemSlot === empty) {
                        itemSlot = Ei.c_2(value, coroutineScope, viewModel, 14)
                        composer.updateRememberedValue(itemSlot)
                    }
                    val listContent = itemSlot as Function1<*, *>
                    composer.endReplaceGroup()
                    e_2.c(null, null, null, false, null, null, null, false, listContent, composer, 0, 255)
                    composer.endReplaceGroup()
                } else if (value == fe.h_2.a) {
                    composer.startReplaceGroup(-38981641)
                    M2.u_2.d(null, 0L, 0L, composer, 0, 7)
                    composer.endReplaceGroup()
                } else {
                    if (value != fe.g_2.a) {
                        // X3.c_2.n builds the throwable thrown here, so an unexpected state ends
                        // composition with that exception.
                        throw X3.c_2.n(-694035773, composer, false)
                    }
                    composer.startReplaceGroup(-38895678)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            }
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                // Bh.j_2 records changed, 20 and the view model for the restart.
                restartScope.d = Bh.j_2(changed, 20, viewModel)
            }
        }

        @JvmStatic
        fun ContentDetailScreen(viewModel: C0_2, composer: Composer, changed: Int) {
            // Opens the restart group that composer.endRestartGroup() closes at the end. Every U group below
            // must be closed by s() on every path, including the early returns and the throw.
            composer.startRestartGroup(2088718025)
            // The body is skipped only when the view model's dirty group reads 2 (unchanged) after
            // the composer compare, and composer.skipping allows skipping.
            if (((if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed) and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // The screen state and the three dialog states are read unconditionally at the
                // top, so their slot positions stay the same whichever branch follows.
                val screenState: Q0_2 = W.d_2.w(viewModel.t(), composer)
                val scopeSlot = composer.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                // Here the scope comes from b() on the holder, where the other screens read its
                // field a.
                val coroutineScope: kotlinx.coroutines.CoroutineScope = ((if (scopeSlot === empty) y.i.c(W.d_2.A(composer), composer) else scopeSlot) as w_2).b()
                val scrollState: B0_2 = je.f_2.r(composer)
                composer.startReplaceGroup(2130208332)
                var headerSlot = composer.rememberedValue()
                if (headerSlot === empty) {
                    // headerSize starts at 0 and is updated by the callback attached to the
                    // header. The header effect at the end captures the same state object.
                    headerSlot = W.d_2.M(0)
                    composer.updateRememberedValue(headerSlot)
                }
                val headerSize = headerSlot as a0_2
                composer.endReplaceGroup()
                composer.startReplaceGroup(2130210467)
                var listStatesSlot = composer.rememberedValue()
                if (listStatesSlot === empty) {
                    // listStates holds a map from content id to the list state of that content's
                    // seasons row. It is created once from ba.x_2.a and replaced wholesale through
                    // updateListStates.
                    listStatesSlot = W.d_2.O(ba.x_2.a)
                    composer.updateRememberedValue(listStatesSlot)
                }
                val listStates = listStatesSlot as MutableState<Any?>
                composer.endReplaceGroup()
                val downloadDialog: Q0_2 = W.d_2.w(viewModel.p(), composer)
                val resumeDialog: Q0_2 = W.d_2.w(viewModel.q(), composer)
                val apiDialog: Q0_2 = W.d_2.w(viewModel.o(), composer)
                val state = screenState.getValue() as He.W_2
                if (state is T_2) {
                    composer.startReplaceGroup(1613238392)
                    val loaded: T_2 = state
                    // mainListState comes from F.E_2.a with s() of the loaded content. It drives
                    // the episode row and is also tracked by the scroll effect near the end.
                    val mainListState: B_2 = F.E_2.a(loaded.a().s(), composer, 2)
                    val base: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
                    val scrollModifier: androidx.compose.ui.Modifier = je.f_2.u(base, scrollState)
                    val padding = 16f
                    // The column gets 16f through a_2.n with mask 7, and the same padding value is
                    // reused for every section below.
                    val columnModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(scrollModifier, 0.0f, 0.0f, 0.0f, padding, 7)
                    val verticalArrangement: E.b_2 = E.i.c
                    val startAlignment: i0.e_2 = i0.b_2.m
                    val columnPolicy: x_2 = v_2.a(verticalArrangement, startAlignment, composer, 0)
                    val columnKey = W.d_2.H(composer)
                    val columnLocals: g0_2 = composer.currentCompositionLocalMap
                    val columnMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(columnModifier)
                    val columnFactory: H0.n_2 = H0.i.a()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    W.d_2.V(composer, columnPolicy, H0.i.c())
                    W.d_2.V(composer, columnLocals, H0.i.e())
                    val columnSetKey: h_2 = H0.i.b()
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        n8.a_2.D(columnKey, composer, columnKey, columnSetKey)
                    }
                    W.d_2.V(composer, columnMaterialized, H0.i.d())
                    // The measured callback has no keys: it is built once around headerSize and
                    // kept, which works because the state object it captures is itself remembered
                    // and never replaced.
                    composer.startReplaceGroup(772846335)
                    var measuredSlot = composer.rememberedValue()
                    if (measuredSlot === empty) {
                        measuredSlot = Fe.o_2(0, headerSize)
                        composer.updateRememberedValue(measuredSlot)
                    }
                    val onHeaderMeasured = measuredSlot as Function1<*, *>
                    composer.endReplaceGroup()
                    val headerModifier: androidx.compose.ui.Modifier = androidx.compose.ui.layout.a_2.d(base, onHeaderMeasured)
                    val title = loaded.a().q()
                    val rating = loaded.a().r()
                    val hasSubscription = loaded.a().A()
                    val imageUrl = loaded.a().c()
                    val genreText = loaded.a().t()
                    val yearText = loaded.a().w()
                    val countryText = loaded.a().x()
                    val canPlay = loaded.a().y()
                    val canBuy = loaded.a().z()
                    val isFavorite = loaded.a().i()
                    val hasTrailer = loaded.a().j()
                    composer.startReplaceGroup(772873344)
                    // The play, buy, purchase, offer and banner callbacks all come from Fe.j_2
                    // with selectors 0 to 4. Each is rebuilt when the scope, view model or state
                    // instance changes.
                    val playChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(state)
                    var playSlot = composer.rememberedValue()
                    if (playChanged || playSlot === empty) {
                        playSlot = Fe.j_2(0, viewModel, coroutineScope, loaded)
                        composer.updateRememberedValue(playSlot)
                    }
                    val onPlayClick = playSlot as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(772887488)
                    val buyChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(state)
                    var buySlot = composer.rememberedValue()
                    if (buyChanged || buySlot === empty) {
                        buySlot = Fe.j_2(1, viewModel, coroutineScope, loaded)
                        composer.updateRememberedValue(buySlot)
                    }
                    val onBuyClick = buySlot as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(772901499)
                    // The close, option and toggle callbacks do not capture the state, so only the
                    // scope and view model instances rebuild them.
                    val closeChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                    var closeSlot = composer.rememberedValue()
                    if (closeChanged || closeSlot === empty) {
                        closeSlot = Fe.k_2(coroutineScope, viewModel, 2)
                        composer.updateRememberedValue(closeSlot)
                    }
                    val onHeaderClose = closeSlot as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(772908545)
                    val optionChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                    var optionSlot = composer.rememberedValue()
                    if (optionChanged || optionSlot === empty) {
                        optionSlot = m_2(coroutineScope, viewModel, 0)
                        composer.updateRememberedValue(optionSlot)
                    }
                    val onHeaderOption = optionSlot as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(772915810)
                    val toggleChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                    var toggleSlot = composer.rememberedValue()
                    if (toggleChanged || toggleSlot === empty) {
                        toggleSlot = m_2(coroutineScope, viewModel, 1)
                        composer.updateRememberedValue(toggleSlot)
                    }
                    val onHeaderToggle = toggleSlot as Function1<*, *>
                    composer.endReplaceGroup()
                    pa.a_2.f(headerModifier, title, rating, hasSubscription, imageUrl, genreText, yearText, countryText, canPlay, canBuy,
                        isFavorite, hasTrailer, onPlayClick, onBuyClick, onHeaderClose, onHeaderOption, onHeaderToggle, composer, 6, 0)
                    composer.startReplaceGroup(772923975)
                    // The episode row appears only when o is non-empty, but its replace group is
                    // opened either way, so the slot layout of the sections after it stays
                    // aligned.
                    if (!loaded.a().o.isEmpty()) {
                        val rowModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                        val rowPadding: N_2 = androidx.compose.foundation.layout.a_2.a(padding, 0.0f, 2)
                        composer.startReplaceGroup(772933815)
                        val partlyChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope)
                        val episodesChanged = composer.changedInstance(viewModel) or partlyChanged
                        var episodesSlot = composer.rememberedValue()
                        if (episodesChanged || episodesSlot === empty) {
                            episodesSlot = Fe.n_2(0, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(episodesSlot)
                        }
                        val episodesContent = episodesSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        // The row receives mainListState, the same state the scroll effect near
                        // the end tracks.
                        e_2.e(rowModifier, mainListState, rowPadding, false, null, null, null, false, episodesContent, composer, 390, 248)
                    }
                    composer.endReplaceGroup()
                    // Exactly one of three outcomes follows: a loading placeholder when B() is
                    // true, a seasons row when f() is non-empty, or an empty group. Each uses its
                    // own replace-group key.
                    val isLoading = loaded.a().B()
                    val center: i0.g_2 = i0.b_2.e
                    val boxScope: androidx.compose.foundation.layout.b_2 = androidx.compose.foundation.layout.b_2.a
                    val topStart: i0.g_2 = i0.b_2.a
                    // The loading branch nests a column of placeholder blocks inside a box. The
                    // first endNode closes the column and the second, after the progress
                    // indicator, closes the box.
                    if (isLoading) {
                        composer.startReplaceGroup(-1807809290)
                        val loadingModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.e(base)
                        val loadingPolicy: F0.G_2 = E.p_2.e(topStart, false)
                        val loadingKey = W.d_2.H(composer)
                        val loadingLocals: g0_2 = composer.currentCompositionLocalMap
                        val loadingMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(loadingModifier)
                        val loadingFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(loadingFactory)
                        } else {
                            composer.useNode()
                        }
                        val loadingSetKey: h_2 = A.c_2.r(composer, loadingPolicy, composer, loadingLocals)
                        if (composer.inserting || composer.rememberedValue() != loadingKey) {
                            n8.a_2.D(loadingKey, composer, loadingKey, loadingSetKey)
                        }
                        W.d_2.V(composer, loadingMaterialized, H0.i.d())
                        val placeholderModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.e(base)
                        val placeholderPolicy: x_2 = v_2.a(verticalArrangement, startAlignment, composer, 0)
                        val placeholderKey = W.d_2.H(composer)
                        val placeholderLocals: g0_2 = composer.currentCompositionLocalMap
                        val placeholderMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(placeholderModifier)
                        val placeholderFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(placeholderFactory)
                        } else {
                            composer.useNode()
                        }
                        W.d_2.V(composer, placeholderPolicy, H0.i.c())
                        W.d_2.V(composer, placeholderLocals, H0.i.e())
                        val placeholderSetKey: h_2 = H0.i.b()
                        if (composer.inserting || composer.rememberedValue() != placeholderKey) {
                            n8.a_2.D(placeholderKey, composer, placeholderKey, placeholderSetKey)
                        }
                        W.d_2.V(composer, placeholderMaterialized, H0.i.d())
                        // The first placeholder gets a 12f top offset, width 235f and the
                        // 1.9230769f value passed to a_2.e. A second 35f block is added only when
                        // h() is true.
                        E.c_2.b(composer,
                            androidx.compose.foundation.layout.a_2.e(androidx.compose.foundation.layout.c_2.p(androidx.compose.foundation.layout.a_2.n(base,
                                0.0f, 12f, 0.0f, 0.0f, 13), 235f), 1.9230769f))
                        composer.startReplaceGroup(1971350358)
                        if (loaded.a().h()) {
                            E.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(base, 35f))
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        val progressModifier: androidx.compose.ui.Modifier = boxScope.a(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.n(base,
                            0.0f, 20f, 0.0f, 0.0f, 13), 80f), center)
                        composer.startReplaceGroup(1957589226)
                        val colors = composer.consume(wj.i.a) as wj.a_2
                        composer.endReplaceGroup()
                        // The indicator is placed in the outer box through boxScope.a with center
                        // and takes colour c() from the theme.
                        p0_2.a(progressModifier, colors.c(), 0.0f, 0L, 0, composer, 0, 28)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else if (!loaded.a().f().isEmpty()) {
                        composer.startReplaceGroup(-1806633863)
                        // The seasons row reuses the list state cached under content id n, so it
                        // keeps its position while listStates lives. On a miss, a new state is
                        // created, and it is stored only when n is non-null. Writing the new map
                        // replaces listStates' value, which the next pass reads.
                        var seasonListState = (listStates.value as Map<*, *>).get(loaded.a().n) as B_2?
                        composer.startReplaceGroup(773004769)
                        if (seasonListState == null) {
                            seasonListState = F.E_2.a(loaded.a().e(), composer, 2)
                            val contentId = loaded.a().n
                            if (contentId != null) {
                                val id = contentId.toInt()
                                // Cache the list state per content id
                                updateListStates(listStates, app.util3.B_2.M(listStates.value as Map<*, *>, E7.a_2.G(id, seasonListState)))
                            }
                        }
                        composer.endReplaceGroup()
                        val seasonsModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                        val seasonsPadding: N_2 = androidx.compose.foundation.layout.a_2.a(padding, 0.0f, 2)
                        composer.startReplaceGroup(773029550)
                        val seasonsChanged = composer.changedInstance(state) or composer.changedInstance(viewModel) or composer.changedInstance(coroutineScope)
                        var seasonsSlot = composer.rememberedValue()
                        if (seasonsChanged || seasonsSlot === empty) {
                            seasonsSlot = Fe.n_2(loaded, viewModel, coroutineScope)
                            composer.updateRememberedValue(seasonsSlot)
                        }
                        val seasonsContent = seasonsSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        e_2.e(seasonsModifier, seasonListState, seasonsPadding, false, null, null, null, false, seasonsContent, composer, 390, 248)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1804297672)
                        composer.endReplaceGroup()
                    }
                    composer.startReplaceGroup(773082234)
                    // The purchase block is shown when k() is false, and the offer block below
                    // follows the same pattern with l(). Both read busy from K and pad three sides
                    // with mask 8.
                    if (!loaded.a().k()) {
                        val purchaseModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, padding, padding, 0.0f, 8)
                        val itemId = loaded.a().a
                        val itemCount = loaded.a().d()
                        val purchaseState: C_2 = viewModel.r()
                        val busy = loaded.a().K
                        composer.startReplaceGroup(773098097)
                        val purchaseChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(state)
                        var purchaseSlot = composer.rememberedValue()
                        if (purchaseChanged || purchaseSlot === empty) {
                            purchaseSlot = Fe.j_2(2, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(purchaseSlot)
                        }
                        val onPurchase = purchaseSlot as Function0<*>
                        composer.endReplaceGroup()
                        app.util3.C_2.d(purchaseModifier, itemId, itemCount, purchaseState, busy, onPurchase, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(773109932)
                    if (!loaded.a().l()) {
                        val offerModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, padding, padding, 0.0f, 8)
                        val itemId = loaded.a().a
                        val contentId: Int? = loaded.a().n
                        val offerState: Y_2 = viewModel.s()
                        val busy = loaded.a().K
                        composer.startReplaceGroup(773126353)
                        val offerChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(state)
                        var offerSlot = composer.rememberedValue()
                        if (offerChanged || offerSlot === empty) {
                            offerSlot = Fe.j_2(3, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(offerSlot)
                        }
                        val onOffer = offerSlot as Function0<*>
                        composer.endReplaceGroup()
                        o3.a_2.d(offerModifier, itemId, contentId, offerState, busy, onOffer, composer, 6)
                    }
                    composer.endReplaceGroup()
                    // The info row places the text from v() first, then the optional x and y
                    // badges, the unconditional b() badge and the optional A badge. Each badge is
                    // bordered with a shape and colour from the theme.
                    val infoRowModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, 20f, padding, 0.0f, 8)
                    val horizontalArrangement: E.b_2 = E.i.a
                    val centerVertically: i0.f_2 = i0.b_2.j
                    val infoRowPolicy: E.U_2 = S_2.a(horizontalArrangement, centerVertically, composer, 0)
                    val infoRowKey = W.d_2.H(composer)
                    val infoRowLocals: g0_2 = composer.currentCompositionLocalMap
                    val infoRowMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(infoRowModifier)
                    val infoRowFactory: H0.n_2 = H0.i.a()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(infoRowFactory)
                    } else {
                        composer.useNode()
                    }
                    val infoRowSetKey: h_2 = A.c_2.q(composer, infoRowPolicy, composer, infoRowLocals)
                    if (composer.inserting || composer.rememberedValue() != infoRowKey) {
                        n8.a_2.D(infoRowKey, composer, infoRowKey, infoRowSetKey)
                    }
                    W.d_2.V(composer, infoRowMaterialized, H0.i.d())
                    val rowScope: E.V_2 = E.V_2.a
                    val weightModifier: androidx.compose.ui.Modifier = A.c_2.H(base, 1.0f)
                    M0_2.a(loaded.a().v(), weightModifier, wj.k_2.a(composer).b(), M2.u_2.w(14), null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 3072, 0, 131056)
                    composer.startReplaceGroup(1445980023)
                    if (loaded.a().x != null) {
                        val badgeOffset: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14)
                        val borderWidth = 1f
                        val badgeShape: p0.Q_2 = wj.k_2.b(composer).b()
                        val badgeModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.k(j3.c_2.c(badgeOffset, borderWidth, wj.k_2.a(composer).b(), badgeShape), 4f,
                            borderWidth)
                        val badgePolicy: F0.G_2 = E.p_2.e(topStart, false)
                        val badgeKey = W.d_2.H(composer)
                        val badgeLocals: g0_2 = composer.currentCompositionLocalMap
                        val badgeMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(badgeModifier)
                        val badgeFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(badgeFactory)
                        } else {
                            composer.useNode()
                        }
                        val badgeSetKey: h_2 = A.c_2.r(composer, badgePolicy, composer, badgeLocals)
                        if (composer.inserting || composer.rememberedValue() != badgeKey) {
                            n8.a_2.D(badgeKey, composer, badgeKey, badgeSetKey)
                        }
                        W.d_2.V(composer, badgeMaterialized, H0.i.d())
                        val badgeTextModifier: androidx.compose.ui.Modifier = boxScope.a(base, center)
                        val badgeText = loaded.a().x
                        val badgeFontSize = M2.u_2.w(10)
                        M0_2.a(badgeText, badgeTextModifier, wj.k_2.a(composer).b(), badgeFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131056)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1446009364)
                    if (loaded.a().y != null) {
                        val badgeOffset: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 5f, 0.0f, 0.0f, 0.0f, 14)
                        val borderWidth = 1f
                        val badgeShape: p0.Q_2 = wj.k_2.b(composer).b()
                        val badgeModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.k(j3.c_2.c(badgeOffset, borderWidth, wj.k_2.a(composer).b(), badgeShape), 4f,
                            borderWidth)
                        val starRowPolicy: E.U_2 = S_2.a(horizontalArrangement, centerVertically, composer, 0)
                        val starRowKey = W.d_2.H(composer)
                        val starRowLocals: g0_2 = composer.currentCompositionLocalMap
                        val starRowMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(badgeModifier)
                        val starRowFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(starRowFactory)
                        } else {
                            composer.useNode()
                        }
                        val starRowSetKey: h_2 = A.c_2.q(composer, starRowPolicy, composer, starRowLocals)
                        if (composer.inserting || composer.rememberedValue() != starRowKey) {
                            n8.a_2.D(starRowKey, composer, starRowKey, starRowSetKey)
                        }
                        W.d_2.V(composer, starRowMaterialized, H0.i.d())
                        val iconSize: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.l(base,
                            P5.b_2.p(R.dimen.fragment_content_rating_icon_size, composer))
                        val alignCenter: i0.f_2 = i0.b_2.k
                        val iconModifier: androidx.compose.ui.Modifier = rowScope.a(alignCenter, iconSize)
                        val starIcon: u0.a_2 = M2.u_2.H(R.drawable.ic_new_star, composer, 6)
                        val tint = wj.k_2.a(composer).a()
                        // Both branches give p0.l_2 the same tint and mode value 5. API 29 and
                        // later take the platform filter from p0.m_2.a; earlier releases build a
                        // PorterDuffColorFilter from the converted colour and mode. The star in
                        // PosterCard uses the same pattern.
                        je.e_2.b(starIcon, null, iconModifier, null, null, 0.0f,
                            p0.l_2(tint, 5,
                                if (Build.VERSION.SDK_INT >= 29) p0.m_2.a.a(tint, 5)
                                else PorterDuffColorFilter(L_2.C(tint), L_2.F(5))), composer, 48, 56)
                        val ratingTextModifier: androidx.compose.ui.Modifier = rowScope.a(alignCenter, base)
                        val ratingLabel = loaded.a().y
                        val ratingFontSize = M2.u_2.w(10)
                        M0_2.a(ratingLabel, ratingTextModifier, wj.k_2.a(composer).b(), ratingFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131056)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    val badgeSpacing = 5f
                    val ageOffset: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, badgeSpacing, 0.0f, 0.0f, 0.0f, 14)
                    val badgeBorder = 1f
                    val ageShape: p0.Q_2 = wj.k_2.b(composer).b()
                    val ageBordered: androidx.compose.ui.Modifier = j3.c_2.c(ageOffset, badgeBorder, wj.k_2.a(composer).b(), ageShape)
                    val badgeHorizontalPadding = 4f
                    val ageModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.k(ageBordered, badgeHorizontalPadding, badgeBorder)
                    val agePolicy: F0.G_2 = E.p_2.e(topStart, false)
                    val ageKey = W.d_2.H(composer)
                    val ageLocals: g0_2 = composer.currentCompositionLocalMap
                    val ageMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(ageModifier)
                    val ageFactory: H0.n_2 = H0.i.a()
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(ageFactory)
                    } else {
                        composer.useNode()
                    }
                    val ageSetKey: h_2 = A.c_2.r(composer, agePolicy, composer, ageLocals)
                    if (composer.inserting || composer.rememberedValue() != ageKey) {
                        n8.a_2.D(ageKey, composer, ageKey, ageSetKey)
                    }
                    W.d_2.V(composer, ageMaterialized, H0.i.d())
                    val ageTextModifier: androidx.compose.ui.Modifier = boxScope.a(base, center)
                    val ageText = loaded.a().b()
                    val ageFontSize = M2.u_2.w(10)
                    M0_2.a(ageText, ageTextModifier, wj.k_2.a(composer).b(), ageFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131056)
                    composer.endNode()
                    composer.startReplaceGroup(1446079047)
                    if (loaded.a().A != null) {
                        val qualityOffset: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, badgeSpacing, 0.0f, 0.0f, 0.0f, 14)
                        val qualityShape: p0.Q_2 = wj.k_2.b(composer).b()
                        val qualityModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.k(j3.c_2.c(qualityOffset, badgeBorder, wj.k_2.a(composer).b(), qualityShape),
                            badgeHorizontalPadding, badgeBorder)
                        val qualityPolicy: F0.G_2 = E.p_2.e(topStart, false)
                        val qualityKey = W.d_2.H(composer)
                        val qualityLocals: g0_2 = composer.currentCompositionLocalMap
                        val qualityMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(qualityModifier)
                        val qualityFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(qualityFactory)
                        } else {
                            composer.useNode()
                        }
                        val qualitySetKey: h_2 = A.c_2.r(composer, qualityPolicy, composer, qualityLocals)
                        if (composer.inserting || composer.rememberedValue() != qualityKey) {
                            n8.a_2.D(qualityKey, composer, qualityKey, qualitySetKey)
                        }
                        W.d_2.V(composer, qualityMaterialized, H0.i.d())
                        val qualityTextModifier: androidx.compose.ui.Modifier = boxScope.a(base, center)
                        val qualityText = loaded.a().A
                        val qualityFontSize = M2.u_2.w(10)
                        M0_2.a(qualityText, qualityTextModifier, wj.k_2.a(composer).b(), qualityFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3072, 0, 131056)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // This endNode closes the info row, so the following sections are children of
                    // the column again.
                    composer.endNode()
                    composer.startReplaceGroup(773278013)
                    // The description box appears only when B is non-null, and its text goes to
                    // I_2.h.
                    if (loaded.a().B != null) {
                        val descriptionModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, padding, padding, 0.0f, 8)
                        val descriptionPolicy: F0.G_2 = E.p_2.e(topStart, false)
                        val descriptionKey = W.d_2.H(composer)
                        val descriptionLocals: g0_2 = composer.currentCompositionLocalMap
                        val descriptionMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(descriptionModifier)
                        val descriptionFactory: H0.n_2 = H0.i.a()
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(descriptionFactory)
                        } else {
                            composer.useNode()
                        }
                        val descriptionSetKey: h_2 = A.c_2.r(composer, descriptionPolicy, composer, descriptionLocals)
                        if (composer.inserting || composer.rememberedValue() != descriptionKey) {
                            n8.a_2.D(descriptionKey, composer, descriptionKey, descriptionSetKey)
                        }
                        W.d_2.V(composer, descriptionMaterialized, H0.i.d())
                        I_2.h(null, loaded.a().B, false, 0, composer, 0)
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(773288858)
                    // The banner is gated on o() being non-null, but its title, text and image
                    // come from p(), n() and m().
                    if (loaded.a().o() != null) {
                        val bannerModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.j(base, padding)
                        val bannerTitle = loaded.a().p()
                        val bannerText = loaded.a().n()
                        val bannerImage = loaded.a().m()
                        composer.startReplaceGroup(773301776)
                        val bannerChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(state)
                        var bannerSlot = composer.rememberedValue()
                        if (bannerChanged || bannerSlot === empty) {
                            bannerSlot = Fe.j_2(4, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(bannerSlot)
                        }
                        val onBannerClick = bannerSlot as Function0<*>
                        composer.endReplaceGroup()
                        t7.l_2.d(bannerModifier, bannerTitle, bannerText, bannerImage, onBannerClick, composer, 6)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(773315031)
                    // The extras, similar and person rows pass null instead of a list state to
                    // e_2.e, and a last argument of 250 where the stateful rows pass 248.
                    if (!loaded.a().g().isEmpty()) {
                        val extrasModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 12f, 0.0f, 0.0f, 13)
                        val extrasPadding: N_2 = androidx.compose.foundation.layout.a_2.a(padding, 0.0f, 2)
                        composer.startReplaceGroup(773323321)
                        val extrasChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var extrasSlot = composer.rememberedValue()
                        if (extrasChanged || extrasSlot === empty) {
                            extrasSlot = Fe.n_2(2, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(extrasSlot)
                        }
                        val extrasContent = extrasSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        e_2.e(extrasModifier, null, extrasPadding, false, null, null, null, false, extrasContent, composer, 390, 250)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(773387900)
                    if (!loaded.a().u().isEmpty()) {
                        val similarTitleModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, padding, padding, 0.0f, 8)
                        // The similar and person sections each put a title string at size
                        // M2.u_2.w(20) above their row, using theme colour c().
                        val similarTitle = U2.f_2.C(R.string.similar, composer)
                        val sectionFontSize = M2.u_2.w(20)
                        M0_2.a(similarTitle, similarTitleModifier, wj.k_2.a(composer).c(), sectionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3120, 0, 131056)
                        val similarModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 10f, 0.0f, 0.0f, 13)
                        val similarPadding: N_2 = androidx.compose.foundation.layout.a_2.a(padding, 0.0f, 2)
                        composer.startReplaceGroup(773405056)
                        val similarChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var similarSlot = composer.rememberedValue()
                        if (similarChanged || similarSlot === empty) {
                            similarSlot = Fe.n_2(3, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(similarSlot)
                        }
                        val similarContent = similarSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        e_2.e(similarModifier, null, similarPadding, false, null, null, null, false, similarContent, composer, 390, 250)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(773435572)
                    if (!loaded.a().a().isEmpty()) {
                        val personsTitleModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, padding, padding, padding, 0.0f, 8)
                        val personsTitle = U2.f_2.C(R.string.person, composer)
                        val sectionFontSize = M2.u_2.w(20)
                        M0_2.a(personsTitle, personsTitleModifier, wj.k_2.a(composer).c(), sectionFontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3120, 0, 131056)
                        val personsModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.n(base, 0.0f, 10f, 0.0f, 0.0f, 13)
                        val personsPadding: N_2 = androidx.compose.foundation.layout.a_2.a(padding, 0.0f, 2)
                        composer.startReplaceGroup(773452666)
                        val personsChanged = composer.changedInstance(state) or composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var personsSlot = composer.rememberedValue()
                        if (personsChanged || personsSlot === empty) {
                            personsSlot = Fe.n_2(4, viewModel, coroutineScope, loaded)
                            composer.updateRememberedValue(personsSlot)
                        }
                        val personsContent = personsSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        e_2.e(personsModifier, null, personsPadding, false, null, null, null, false, personsContent, composer, 390, 250)
                    }
                    composer.endReplaceGroup()
                    // Closes the main column. The dialogs below are emitted after it, still inside
                    // the restart group.
                    composer.endNode()
                    composer.startReplaceGroup(2130889385)
                    // Each dialog is shown while its state is non-null. The null branch inside
                    // each block closes both open replace groups and the restart group before
                    // returning, so that exit leaves the group stack balanced. Each exit registers
                    // Fe.i with a different last argument: 3, 0 and 1 here, and 2 at the normal
                    // end.
                    if (downloadDialog.getValue() != null) {
                        val dialog = downloadDialog.getValue() as He.c_2?
                        if (dialog == null) {
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                            val restartScope: l0_2? = composer.endRestartGroup()
                            if (restartScope != null) {
                                restartScope.f(Fe.i(viewModel, changed, 3))
                            }
                            return
                        }
                        // The download dialog offers three labels, the resume dialog two and the
                        // api dialog one. Title and text here come from b() and a() of the dialog
                        // state.
                        val buttons = listOf(U2.f_2.C(R.string.start_download, composer),
                            U2.f_2.C(R.string.not_now, composer), U2.f_2.C(R.string.not_ask_again, composer))
                        val dialogTitle = dialog.b()
                        val dialogText = dialog.a()
                        composer.startReplaceGroup(2130905566)
                        val buttonChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(dialog)
                        var buttonSlot = composer.rememberedValue()
                        if (buttonChanged || buttonSlot === empty) {
                            buttonSlot = Ei.c_2(coroutineScope, viewModel, dialog, 2)
                            composer.updateRememberedValue(buttonSlot)
                        }
                        val onButtonClick = buttonSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2130963660)
                        val dismissChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var dismissSlot = composer.rememberedValue()
                        if (dismissChanged || dismissSlot === empty) {
                            dismissSlot = Fe.k_2(coroutineScope, viewModel, 3)
                            composer.updateRememberedValue(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<*>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2130951213)
                        val confirmChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(dialog)
                        var confirmSlot = composer.rememberedValue()
                        if (confirmChanged || confirmSlot === empty) {
                            confirmSlot = q_2(coroutineScope, viewModel, dialog, 3)
                            composer.updateRememberedValue(confirmSlot)
                        }
                        val onConfirm = confirmSlot as Function0<*>
                        composer.endReplaceGroup()
                        P5.b_2.e(dialogTitle, dialogText, buttons, onButtonClick, onDismiss, onConfirm, composer, 0, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2130971711)
                    if (resumeDialog.getValue() != null) {
                        val dialog = resumeDialog.getValue() as He.h_2?
                        if (dialog == null) {
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                            val restartScope: l0_2? = composer.endRestartGroup()
                            if (restartScope != null) {
                                restartScope.f(Fe.i(viewModel, changed, 0))
                            }
                            return
                        }
                        val buttons = listOf(U2.f_2.C(R.string.continue_text, composer),
                            U2.f_2.C(R.string.start_over, composer))
                        val dialogText = dialog.a()
                        composer.startReplaceGroup(2130984842)
                        val buttonChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel) or composer.changedInstance(dialog)
                        var buttonSlot = composer.rememberedValue()
                        if (buttonChanged || buttonSlot === empty) {
                            buttonSlot = Ei.c_2(coroutineScope, viewModel, dialog, 1)
                            composer.updateRememberedValue(buttonSlot)
                        }
                        val onButtonClick = buttonSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2131015048)
                        val dismissChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var dismissSlot = composer.rememberedValue()
                        if (dismissChanged || dismissSlot === empty) {
                            dismissSlot = Fe.k_2(coroutineScope, viewModel, 0)
                            composer.updateRememberedValue(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<*>
                        composer.endReplaceGroup()
                        // The resume dialog passes null for the title and for the confirm action.
                        P5.b_2.e(null, dialogText, buttons, onButtonClick, onDismiss, null, composer, 0, 33)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(2131022091)
                    if (apiDialog.getValue() != null) {
                        val dialog = apiDialog.getValue() as He.b_2?
                        if (dialog == null) {
                            composer.endReplaceGroup()
                            composer.endReplaceGroup()
                            val restartScope: l0_2? = composer.endRestartGroup()
                            if (restartScope != null) {
                                restartScope.f(Fe.i(viewModel, changed, 1))
                            }
                            return
                        }
                        val buttons = b9.c_2.u(U2.f_2.C(R.string.ok, composer))
                        val dialogTitle = U2.f_2.C(R.string.api_disable_dialog_title, composer)
                        val dialogText = dialog.a()
                        composer.startReplaceGroup(2131035746)
                        var buttonSlot = composer.rememberedValue()
                        // The api dialog's button callback has no keys and is built once from
                        // Fe.l_2(0); only its dismiss callback depends on the scope and view
                        // model.
                        if (buttonSlot === empty) {
                            buttonSlot = Fe.l_2(0)
                            composer.updateRememberedValue(buttonSlot)
                        }
                        val onButtonClick = buttonSlot as Function1<*, *>
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(2131037931)
                        val dismissChanged = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var dismissSlot = composer.rememberedValue()
                        if (dismissChanged || dismissSlot === empty) {
                            dismissSlot = Fe.k_2(coroutineScope, viewModel, 1)
                            composer.updateRememberedValue(dismissSlot)
                        }
                        val onDismiss = dismissSlot as Function0<*>
                        composer.endReplaceGroup()
                        P5.b_2.e(dialogTitle, dialogText, buttons, onButtonClick, onDismiss, null, composer, 3072, 32)
                    }
                    composer.endReplaceGroup()
                    // The episode list o is the key given to W.d_2.f. The block is rebuilt when
                    // the state instance, mainListState or scope changes.
                    val episodes = loaded.a().o
                    composer.startReplaceGroup(2131047195)
                    val scrollEffectChanged = composer.changedInstance(state) or composer.changed(mainListState) or composer.changedInstance(coroutineScope)
                    var scrollEffectSlot = composer.rememberedValue()
                    if (scrollEffectChanged || scrollEffectSlot === empty) {
                        scrollEffectSlot = Fe.T_2(loaded, mainListState, coroutineScope, null)
                        composer.updateRememberedValue(scrollEffectSlot)
                    }
                    val scrollEffect = scrollEffectSlot as Function2<*, *, *>
                    composer.endReplaceGroup()
                    W.d_2.f(composer, episodes, scrollEffect)
                    composer.startReplaceGroup(2131086300)
                    // The header effect is keyed on scrollState and captures headerSize, the same
                    // state the header's measured callback updates.
                    val headerEffectChanged = composer.changed(scrollState) or composer.changedInstance(viewModel)
                    var headerEffectSlot = composer.rememberedValue()
                    if (headerEffectChanged || headerEffectSlot === empty) {
                        headerEffectSlot = J_2(scrollState, viewModel, headerSize, null)
                        composer.updateRememberedValue(headerEffectSlot)
                    }
                    val headerEffect = headerEffectSlot as Function2<*, *, *>
                    composer.endReplaceGroup()
                    W.d_2.f(composer, scrollState, headerEffect)
                    composer.endReplaceGroup()
                } else if (state == He.V_2.a) {
                    composer.startReplaceGroup(2131099352)
                    M2.u_2.d(null, 0L, 0L, composer, 0, 7)
                    composer.endReplaceGroup()
                } else {
                    if (state != He.U_2.a) {
                        composer.startReplaceGroup(2130247704)
                        composer.endReplaceGroup()
                        throw D2.c_2(8)
                    }
                    composer.startReplaceGroup(1639620725)
                    composer.endReplaceGroup()
                }
            }
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.f(Fe.i(viewModel, changed, 2))
            }
        }

        @JvmStatic
        fun updateListStates(listStates: MutableState<Any?>, map: Map<*, *>) {
            listStates.value = map
        }

        @JvmStatic
        fun getHandle(holder: r0_2): J9.c_2 {
            return holder.a().x()
        }

        @JvmStatic
        fun PosterCard(
            modifier: androidx.compose.ui.Modifier,
            posterUrl: String,
            overlayUrl: String?,
            ratingText: String?,
            highlighted: Boolean,
            onClick: Function0<*>?,
            composer: Composer,
            changed: Int
        ) {
            var isHighlighted = highlighted
            composer.startRestartGroup(562457991)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(posterUrl)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(overlayUrl)) 256 else 128)
            }
            // highlighted is never compared: 0x6000 is OR'd into its group, giving value 3, whose
            // low bit passes the skip test.
            val dirtyText = (if ((changed and 0xc00) == 0) dirty or (if (composer.changed(ratingText)) 2048 else 1024) else dirty) or 0x6000
            // onClick is compared by instance, and a null onClick takes part in that comparison as
            // well.
            val dirtyAll = if ((0x30000 and changed) == 0) dirtyText or (if (composer.changedInstance(onClick)) 131072 else 65536) else dirtyText
            if ((dirtyAll and 0x12493) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val base: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
                // The poster is clipped with theme shape a, given background colour v on a
                // rectangle, and then passed through a_2.d with 0.6918919f.
                val clipped: androidx.compose.ui.Modifier = k8.a_2.d(androidx.compose.foundation.layout.c_2.p(modifier,
                    P5.b_2.p(R.dimen.teaser_poster_width, composer)), wj.k_2.b(composer).a)
                val backgroundColor = wj.k_2.a(composer).v
                val rectangleShape: p0.K_2 = L_2.a
                val posterModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.b(clipped, backgroundColor, rectangleShape),
                    0.6918919f, false)
                composer.startReplaceGroup(654070914)
                val empty: Any = androidx.compose.runtime.Composer.Empty
                val clickModifier: androidx.compose.ui.Modifier
                // Only a non-null onClick adds a click modifier. The wrapper from Xe.n_2(21,
                // onClick) is rebuilt when the onClick group reads changed (131072) and reused
                // otherwise.
                if (onClick != null) {
                    composer.startReplaceGroup(654072140)
                    val clickChanged = (dirtyAll and 0x70000) == 131072
                    var clickSlot = composer.rememberedValue()
                    if (clickChanged || clickSlot === empty) {
                        clickSlot = Xe.n_2(21, onClick)
                        composer.updateRememberedValue(clickSlot)
                    }
                    val handleClick = clickSlot as Function0<*>
                    composer.endReplaceGroup()
                    clickModifier = androidx.compose.foundation.a_2.e(base, null, false, handleClick, 7)
                } else {
                    clickModifier = base
                }
                composer.endReplaceGroup()
                val boxModifier: androidx.compose.ui.Modifier = posterModifier.then(clickModifier)
                val topStart: i0.g_2 = i0.b_2.a
                val boxPolicy: F0.G_2 = E.p_2.e(topStart, false)
                val boxKey = composer.compoundKeyHash
                val boxLocals: g0_2 = composer.currentCompositionLocalMap
                val boxMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(boxModifier)
                // nodeFactory and the four H0.i setters are fetched once and reused for the badge
                // box and row below.
                val nodeFactory: H0.n_2 = H0.i.b
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy: h_2 = H0.i.e
                W.d_2.V(composer, boxPolicy, setPolicy)
                val setLocals: h_2 = H0.i.d
                W.d_2.V(composer, boxLocals, setLocals)
                val setCompositeKey: h_2 = H0.i.f
                if (composer.inserting || composer.rememberedValue() != boxKey) {
                    n8.a_2.D(boxKey, composer, boxKey, setCompositeKey)
                }
                val setModifier: h_2 = H0.i.c
                W.d_2.V(composer, boxMaterialized, setModifier)
                val fillMax: FillElement = androidx.compose.foundation.layout.c_2.c
                wj.k_2.d(composer)
                val imageModifier: androidx.compose.ui.Modifier = ji.v_2.d(fillMax, 0.86f)
                composer.startReplaceGroup(-1795982359)
                val highlightChanged = (dirtyAll and 0xe000) == 16384
                var stateSlot = composer.rememberedValue()
                if (highlightChanged || stateSlot === empty) {
                    stateSlot = Ie.S_2(false, 2)
                    composer.updateRememberedValue(stateSlot)
                }
                val onImageState = stateSlot as Function1<*, *>
                composer.endReplaceGroup()
                // ((dirtyAll shr 3) and 0xe) moves posterUrl's group from bits 4-6 to bits 1-3,
                // the slot of the first argument of Z2.p_2.b. 0x30 marks the second argument with
                // value 3.
                Z2.p_2.b(posterUrl, imageModifier, null, null, onImageState, composer, ((dirtyAll shr 3) and 0xe) or 0x30, 64248)
                composer.startReplaceGroup(-1795965753)
                if (overlayUrl != null) {
                    // A shift by 6 moves overlayUrl's group from bits 7-9 into the first-argument
                    // slot in the same way.
                    Z2.p_2.c(overlayUrl, fillMax, F0.i.b, 0.0f, composer, ((dirtyAll shr 6) and 0xe) or 0x1801b0, 4024)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1795955288)
                // The rating badge is a box holding a row. The two endNode calls that close the
                // row and then the box come right after the text, and the enclosing replace group
                // opens on both paths.
                if (ratingText != null) {
                    val badgePadding = 5f
                    val badgeModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.a_2.b(k8.a_2.d(androidx.compose.foundation.layout.a_2.n(base, badgePadding,
                        badgePadding, 0.0f, 0.0f, 12), wj.k_2.b(composer).d), s_2.b(0.76f, wj.k_2.a(composer).v), rectangleShape)
                    val badgePolicy: F0.G_2 = E.p_2.e(topStart, false)
                    val badgeKey = composer.compoundKeyHash
                    val badgeLocals: g0_2 = composer.currentCompositionLocalMap
                    val badgeMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(badgeModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    W.d_2.V(composer, badgePolicy, setPolicy)
                    W.d_2.V(composer, badgeLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != badgeKey) {
                        n8.a_2.D(badgeKey, composer, badgeKey, setCompositeKey)
                    }
                    W.d_2.V(composer, badgeMaterialized, setModifier)
                    val badgeGap = 2f
                    val rowModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.a_2.m(base, 4f, badgeGap, badgePadding, 2.5f)
                    val centerVertically: i0.f_2 = i0.b_2.k
                    val rowPolicy: E.U_2 = S_2.a(E.i.a, centerVertically, composer, 48)
                    val rowKey = composer.compoundKeyHash
                    val rowLocals: g0_2 = composer.currentCompositionLocalMap
                    val rowMaterialized: androidx.compose.ui.Modifier = composer.materializeModifier(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    W.d_2.V(composer, rowPolicy, setPolicy)
                    W.d_2.V(composer, rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        n8.a_2.D(rowKey, composer, rowKey, setCompositeKey)
                    }
                    W.d_2.V(composer, rowMaterialized, setModifier)
                    val starModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.p(base,
                        P5.b_2.p(R.dimen.star_rating_star_width, composer)), P5.b_2.p(R.dimen.star_rating_star_height, composer))
                    val starIcon: u0.a_2 = M2.u_2.H(R.drawable.ic_new_star, composer, 6)
                    // The star tint comes from R.color.primaryVariantColor, not from the theme
                    // object used elsewhere.
                    val starTint = L2.G_2.n(R.color.primaryVariantColor, composer)
                    je.e_2.b(starIcon, null, starModifier, null, null, 0.0f,
                        p0.l_2(starTint, 5,
                            if (Build.VERSION.SDK_INT >= 29) p0.m_2.a.a(starTint, 5) else PorterDuffColorFilter(L_2.C(starTint), L_2.F(5))),
                        composer, 48, 56)
                    // A shift by 9 moves ratingText's group from bits 10-12 to bits 1-3, the first
                    // argument slot of M0_2.a. 0x1b0 sets the next two groups to value 3.
                    M0_2.a(ratingText, androidx.compose.foundation.layout.a_2.n(base, badgeGap, 0.0f, 0.0f, 0.0f, 14), s_2.d,
                        M2.u_2.G(P5.b_2.p(R.dimen.star_rating_title_size, composer), 4294967296L), null, null, null, 0L, null,
                        null, M2.u_2.G(P5.b_2.p(R.dimen.star_rating_title_size, composer), 4294967296L), 0, false, 0, 0, null,
                        null, composer, ((dirtyAll shr 9) and 0xe) or 0x1b0, 0, 130032)
                    composer.endNode()
                    composer.endNode()
                }
                composer.endReplaceGroup()
                composer.endNode()
                isHighlighted = false
            }
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.d = Ie.b_2(modifier, posterUrl, overlayUrl, ratingText, isHighlighted, onClick, changed, 1)
            }
        }

        @JvmStatic
        fun toWindowBounds(coordinates: r_2): o0.d_2 {
            val bounds: o0.d_2 = X_2.e(coordinates)
            val topLeft = coordinates.t(j7.d_2.e(bounds.a, bounds.b))
            val bottomRight = coordinates.t(j7.d_2.e(bounds.c, bounds.d))
            return o0.d_2(o0.c_2.d(topLeft), o0.c_2.e(topLeft), o0.c_2.d(bottomRight), o0.c_2.e(bottomRight))
        }

        @JvmStatic
        fun HorizontalPagerContent(
            modifier: androidx.compose.ui.Modifier,
            state: I.d_2,
            contentPadding: N_2,
            reverseLayout: Boolean,
            flingBehavior: C.h_2,
            userScrollEnabled: Boolean,
            beyondViewportPageCount: Int,
            pageSpacing: Float,
            pageSize: I.k_2,
            nestedScrollConnection: A0.a_2,
            key: Function1<*, *>?,
            verticalAlignment: i0.f_2,
            snapPosition: C.m_2,
            content: androidx.compose.runtime.internal.ComposableLambda,
            composer: Composer,
            changed: Int,
            changed1: Int
        ) {
            val orientation: h0_2 = h0_2.Horizontal
            val horizontalAlignment: i0.e_2 = i0.b_2.n
            composer.startRestartGroup(538371694)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(state)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(orientation)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.changed(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.changed(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.changed(beyondViewportPageCount)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.changed(pageSpacing)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.changed(pageSize)) 536870912 else 268435456)
            }
            var dirty1: Int
            if ((changed1 and 6) == 0) {
                dirty1 = changed1 or (if (composer.changedInstance(nestedScrollConnection)) 4 else 2)
            } else {
                dirty1 = changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(key)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composer.changed(horizontalAlignment)) 256 else 128)
            }
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composer.changed(verticalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composer.changed(snapPosition)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composer.changedInstance(content)) 131072 else 65536)
            }
            // dirty carries ten parameter groups and dirty1 six. The masks pick bit 0 plus the low
            // bit of each group. The body is skipped only when every group reads unchanged, bit 0
            // is clear and composer.skipping allows it.
            if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x12493) == 74898 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Negative counts are rejected before anything is remembered: -1 throws
                // IllegalArgumentException with a message that e.e_2.l builds from the count. Zero
                // is allowed.
                if (beyondViewportPageCount < 0) {
                    val message = e.e_2.l(beyondViewportPageCount, "beyondViewportPageCount should be greater than or equal to 0, you selected ")
                    throw IllegalArgumentException(message)
                }
                // stateBits isolates the state group, where 32 means the composer found a
                // different state. The page-count lambdas, the fling wrapper and the
                // bring-into-view wrapper are rebuilt on that value.
                val stateBits = dirty and 0x70
                val pageCountChanged = stateBits == 32
                var pageCountSlot = composer.rememberedValue()
                val empty: Any = androidx.compose.runtime.Composer.Empty
                if (pageCountChanged || pageCountSlot === empty) {
                    pageCountSlot = I.f_2(state, 1)
                    composer.updateRememberedValue(pageCountSlot)
                }
                val pageCount = pageCountSlot as Function0<*>
                // The provider check needs three groups in the positions its pattern expects.
                // state moves from bits 4-6 to bits 1-3. A shift right by 12 moves content from
                // dirty1 bits 16-18 to bits 4-6, and a shift left by 3 moves key from dirty1 bits
                // 4-6 to bits 7-9.
                val shifted = dirty shr 3
                val stateFlags = shifted and 0xe
                val dirty1Shifted = dirty1 shr 12
                val providerFlags = stateFlags or (dirty1Shifted and 0x70) or ((dirty1 shl 3) and 0x380)
                val latestContent: MutableState<Any?> = W.d_2.R(content, composer)
                val latestKey: MutableState<Any?> = W.d_2.R(key, composer)
                // Pattern used by each check below: for a three-bit group g, (g xor 6) > 4 holds
                // when g is 0 or has its top bit set, and only then is the composer asked.
                // Otherwise (g and 6) == 4 decides from the bits already known. Worked: g = 4
                // gives 2, so the group reads changed with no composer call; g = 2 gives 4 and
                // reads unchanged; g = 0 gives 6 and falls back to composer.changed(state).
                val providerChanged = ((((providerFlags and 0xe) xor 6) > 4 && composer.changed(state)) || (providerFlags and 6) == 4) or
                    composer.changed(latestContent) or composer.changed(latestKey) or composer.changed(pageCount)
                var providerSlot = composer.rememberedValue()
                if (providerChanged || providerSlot === empty) {
                    val stateClass = Q0_2::class.java
                    val policy = P_2.d
                    // W.d_2.E builds intervalContent over B.k_2 from the latest content, key and
                    // page count, and itemProvider over Bh.f_2(11, intervalContent, state), both
                    // under policy P_2.d. F.k_2 then wraps itemProvider with the Q0_2 class and
                    // the name of its value getter.
                    val intervalContent: W.C_2 = W.d_2.E(policy, B.k_2(latestContent, latestKey, pageCount, 4))
                    val itemProvider: W.C_2 = W.d_2.E(policy, Bh.f_2(11, intervalContent, state))
                    providerSlot = F.k_2(0, 2, stateClass, itemProvider, "value", "getValue()Ljava/lang/Object;")
                    composer.updateRememberedValue(providerSlot)
                }
                val itemProviderLambda = providerSlot as ua.r_2
                val scopeSlot = composer.rememberedValue()
                val coroutineScope: kotlinx.coroutines.CoroutineScope = ((if (scopeSlot === empty) y.i.c(W.d_2.A(composer), composer) else scopeSlot) as w_2).a
                val measureCountChanged = stateBits == 32
                var measureCountSlot = composer.rememberedValue()
                if (measureCountChanged || measureCountSlot === empty) {
                    measureCountSlot = I.f_2(state, 0)
                    composer.updateRememberedValue(measureCountSlot)
                }
                val measurePageCount = measureCountSlot as Function0<*>
                // Rearranges groups for the measure check. The 0xfff0 mask keeps state,
                // contentPadding, reverseLayout and orientation in place. A shift right by 6 moves
                // beyondViewportPageCount to bits 16-18, pageSpacing to 19-21 and pageSize to
                // 22-24. A shift of dirty1 left by 18 moves horizontalAlignment to 25-27 and
                // verticalAlignment to 28-30. Worked: a changed pageSpacing, 0x4000000 in dirty,
                // becomes 0x100000 here, which the pageSpacing test reads as changed.
                val reverseBits = dirty and 0x1c00
                val shifted6 = dirty shr 6
                val dirty1Shl18 = dirty1 shl 18
                val policyFlags = (0xfff0 and dirty) or (shifted6 and 0x70000) or (shifted6 and 0x380000) or (shifted6 and 0x1c00000) or
                    (dirty1Shl18 and 0xe000000) or (dirty1Shl18 and 0x70000000)
                val layoutChanged = ((((policyFlags and 0x70) xor 0x30) > 32 && composer.changed(state)) || (policyFlags and 0x30) == 32) or
                    ((((policyFlags and 0x380) xor 0x180) > 256 && composer.changed(contentPadding)) || (policyFlags and 0x180) == 256) or
                    ((((policyFlags and 0x1c00) xor 0xc00) > 2048 && composer.changed(reverseLayout)) || (policyFlags and 0xc00) == 2048) or
                    ((((0xe000 and policyFlags) xor 0x6000) > 16384 && composer.changed(orientation)) || (policyFlags and 0x6000) == 16384)
                val alignmentChanged = ((((0xe000000 and policyFlags) xor 0x6000000) > 67108864 && composer.changed(horizontalAlignment)) || (policyFlags and 0x6000000) == 67108864) or
                    layoutChanged or
                    ((((0x70000000 and policyFlags) xor 0x30000000) > 536870912 && composer.changed(verticalAlignment)) || (policyFlags and 0x30000000) == 536870912) or
                    ((((policyFlags and 0x380000) xor 0x180000) > 1048576 && composer.changed(pageSpacing)) || (policyFlags and 0x180000) == 1048576)
                val sizeChanged = ((((0x1c00000 and policyFlags) xor 0xc00000) > 8388608 && composer.changed(pageSize)) || (policyFlags and 0xc00000) == 8388608) or
                    alignmentChanged or
                    ((((dirty1Shifted and 0xe) xor 6) > 4 && composer.changed(snapPosition)) || (dirty1Shifted and 6) == 4) or
                    composer.changed(measurePageCount)
                val beyondCountChanged: Boolean
                // This follows the same pattern as the other checks, written out long-hand, for
                // the group at bits 16-18. It gives false when the known bits say unchanged or 3,
                // true when they say changed, and leaves it to composer.changed otherwise.
                if (((((policyFlags and 0x70000) xor 0x30000) <= 131072) || !composer.changed(beyondViewportPageCount)) && (policyFlags and 0x30000) != 131072) {
                    beyondCountChanged = false
                } else {
                    beyondCountChanged = true
                }
                // The measure policy from I.x_2 captures eleven inputs. It is rebuilt when state,
                // padding, reverseLayout, orientation, either alignment, pageSpacing, pageSize,
                // snapPosition, beyondViewportPageCount, the page-count lambda or the scope
                // changes.
                val measureChanged = sizeChanged or beyondCountChanged or composer.changed(coroutineScope)
                var measureSlot = composer.rememberedValue()
                if (measureChanged || measureSlot === empty) {
                    measureSlot = I.x_2(state, contentPadding, reverseLayout, pageSpacing, pageSize, itemProviderLambda, measurePageCount,
                        verticalAlignment, beyondViewportPageCount, snapPosition, coroutineScope)
                    composer.updateRememberedValue(measureSlot)
                }
                val measurePolicy = measureSlot as Function2<*, *, *>
                // composer.changed(false) compares a constant but still occupies a slot in the
                // sequence. The semantic state F.d_2(state, false, 1) is otherwise rebuilt only
                // for a different state.
                val semanticsChanged = ((((stateFlags xor 6) > 4) && composer.changed(state)) || (shifted and 6) == 4) or composer.changed(false)
                var semanticsSlot = composer.rememberedValue()
                if (semanticsChanged || semanticsSlot === empty) {
                    semanticsSlot = F.d_2(state, false, 1)
                    composer.updateRememberedValue(semanticsSlot)
                }
                val semanticState = semanticsSlot as O_2
                // The fling wrapper depends on both flingBehavior, whose group equals 131072 when
                // changed, and state.
                val flingChanged = (stateBits == 32) or ((dirty and 0x70000) == 131072)
                var flingSlot = composer.rememberedValue()
                if (flingChanged || flingSlot === empty) {
                    flingSlot = I.N_2(flingBehavior, state)
                    composer.updateRememberedValue(flingSlot)
                }
                val pagerFling = flingSlot as I.N_2
                // The spec is read from the composition local B.h_2.a, so providing a different
                // spec higher up rebuilds I.m_2.
                val bringIntoViewSpec = composer.consume(B.h_2.a) as B.e_2
                val specChanged = (stateBits == 32) or composer.changed(bringIntoViewSpec)
                var specSlot = composer.rememberedValue()
                if (specChanged || specSlot === empty) {
                    specSlot = I.m_2(state, bringIntoViewSpec)
                    composer.updateRememberedValue(specSlot)
                }
                val pagerSpec = specSlot as I.m_2
                // The chain starts from the caller's modifier followed by state.x and state.v.
                // c_2.a then adds the item provider, semantic state, orientation, scroll flag and
                // reverse flag.
                val scrollModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.lazy.layout.c_2.a(modifier.then(state.x).then(state.v), itemProviderLambda, semanticState,
                    orientation, userScrollEnabled, reverseLayout)
                val base: androidx.compose.ui.Modifier.Companion = androidx.compose.ui.Modifier
                // With scrolling disabled, the O0.k_2 wrapper is left out and base is appended in
                // its place.
                val keyModifier: androidx.compose.ui.Modifier = if (userScrollEnabled) scrollModifier.then(O0.k_2.a(base, false, I.r_2(false, state, coroutineScope))) else scrollModifier.then(base)
                // beyondFlags puts state at bits 1-3 and, after a shift right by 18,
                // beyondViewportPageCount at bits 4-6, so the usual pattern checks both before
                // I.l_2 is rebuilt.
                val beyondFlags = stateFlags or ((dirty shr 18) and 0x70)
                val beyondChanged = ((((beyondFlags and 0xe) xor 6) > 4 && composer.changed(state)) || (beyondFlags and 6) == 4) or
                    !(((((beyondFlags and 0x70) xor 0x30) <= 32) || !composer.changed(beyondViewportPageCount)) && (beyondFlags and 0x30) != 32)
                var beyondSlot = composer.rememberedValue()
                if (beyondChanged || beyondSlot === empty) {
                    beyondSlot = I.l_2(state, beyondViewportPageCount)
                    composer.updateRememberedValue(beyondSlot)
                }
                val beyondBoundsState = beyondSlot as I.l_2
                // The layout direction comes from the composition local I0.r0_2.l and goes to
                // z0.c_2.H together with reverseLayout. That call's mask is 0x200 plus
                // reverseLayout in place, orientation shifted left by 3 to 0x70000, and
                // userScrollEnabled in place.
                val layoutDirection = composer.consume(I0.r0_2.l) as d1.k_2
                val pagerModifier: androidx.compose.ui.Modifier = je.g_2.s(z0.c_2.H(keyModifier, beyondBoundsState, state.u, reverseLayout, layoutDirection, orientation, userScrollEnabled, composer,
                    0x200 or reverseBits or ((dirty shl 3) and 0x70000) or (dirty and 0x380000)), state, orientation, userScrollEnabled, reverseLayout, pagerFling, state.q, pagerSpec, composer, 0)
                // Pointer input is attached with state as its key through
                // SuspendPointerInputElement. The nested scroll connection then wraps the result
                // before U2.f_2.f lays out the pages.
                val pointerHandler = I.i(state, null)
                U2.f_2.f(itemProviderLambda,
                    androidx.compose.ui.input.nestedscroll.a_2.a(pagerModifier.then(SuspendPointerInputElement(state, null, pointerHandler, 6)),
                        nestedScrollConnection, null), state.t, measurePolicy, composer, 0)
            }
            val restartScope: l0_2? = composer.endRestartGroup()
            if (restartScope != null) {
                restartScope.d = I.e_2(modifier, state, contentPadding, reverseLayout, flingBehavior, userScrollEnabled, beyondViewportPageCount, pageSpacing,
                    pageSize, nestedScrollConnection, key, verticalAlignment, snapPosition, content, changed, changed1)
            }
        }

        /** Waits for a press event in which every change is pressed, unconsumed and newly down; returns its first change. */
        @JvmStatic
        suspend fun awaitPressChange(scope: B0.I_2): Any? {
            // Loops over events from A.c_2.n, and considers an event only when its c shares a bit
            // with 0x42. The first change is returned once every change passes the three checks,
            // and a failing change ends the scan of that event at once. If such an event has an
            // empty change list, nothing is rejected and changes.get(0) throws
            // IndexOutOfBoundsException. Apart from returning, the loop ends only through an
            // exception from the awaiting call.
            while (true) {
                val event = A.c_2.n(scope) as B0.j_2
                if ((event.c and 0x42) != 0) {
                    val changes = event.a as List<*>
                    val size = changes.size
                    var allPressed = true
                    for (index in 0 until size) {
                        val change = changes.get(index) as B0.u_2
                        if (change.b() || change.h || !change.d) {
                            allPressed = false
                            break
                        }
                    }
                    if (allPressed) {
                        return changes.get(0)
                    }
                }
            }
        }

        @JvmStatic
        fun rangeBetween(state: f0_2, startRect: o0.d_2, endRect: o0.d_2, granularity: Int): Long {
            val startRange = rangeInRect(state, startRect, granularity)
            val result: Long
            if (K_2.b(startRange)) {
                result = K_2.b
            } else {
                val endRange = rangeInRect(state, endRect, granularity)
                if (K_2.b(endRange)) {
                    result = K_2.b
                } else {
                    val start = (startRange shr 32).toInt()
                    val minStart = Math.min(start, start)
                    val end = (endRange and 0xffffffffL).toInt()
                    result = e_2.h(minStart, Math.max(end, end))
                }
            }
            return result
        }

        /** For series content, replaces the title with the series name and keeps the old title as subtitle. */
        @JvmStatic
        suspend fun withSeriesTitle(item: p7.v_2, api: w0_2): Any {
            try {
                if ((item.a.get("mediaType") as p7.w_2).e() != "CONTENT") {
                    return item
                }
                val idText = (item.a.get("id") as p7.w_2).e()
                // A non-numeric id throws NumberFormatException, which the outer catch turns into
                // returning the item unchanged.
                val id = Integer.parseInt(idText)
                val content: nd.q_2 = try {
                    api.a(id) as nd.q_2
                } catch (error: vd.a_2) {
                    api.c(id)
                    api.a(id) as nd.q_2
                }
                if (!listOf("TVShow", "SFilm").contains(content.d)) {
                    return item
                }
                val fields = item.a
                // The old title is read before title is overwritten, so the subtitle keeps it. A
                // null b and a null old title each become the null element p7.u_2.a.
                val oldTitle = (fields.get("title") as p7.w_2).e()
                val seriesTitle = content.b
                val nullElement: p7.s_2 = p7.u_2.a
                val titleElement: p7.s_2
                if (seriesTitle == null) {
                    titleElement = nullElement
                } else {
                    titleElement = p7.w_2(seriesTitle)
                }
                item.a.put("title", titleElement)
                item.a.put("subtitle", if (oldTitle != null) p7.w_2(oldTitle) else nullElement)
            } catch (error: kotlin.coroutines.cancellation.CancellationException) {
                throw error
            } catch (error: Throwable) {
            }
            return item
        }

        @JvmStatic
        fun isDirectionBoundary(layout: H_2, offset: Int): Boolean {
            val line = layout.f(offset)
            return if (offset != layout.i(line) && offset != layout.e(line, false)) layout.a(offset) != layout.a(offset - 1) else layout.j(offset) != layout.a(offset)
        }

        @JvmStatic
        fun isSame(first: Int, second: Int): Boolean {
            return first == second
        }

        @JvmStatic
        fun findKotlinClass(finder: o8.g_2, classId: bb.b_2, jvmMetadataVersion: ab.f_2): Ia.b_2? {
            val result: o8.g_2? = finder.s(classId, jvmMetadataVersion)
            return if (result != null) result.a as Ia.b_2? else null
        }

        @JvmStatic
        fun recorderConfig(context: Context, sessionReplay: G1_2): io.sentry.android.replay.q_2 {
            val windowManager = context.getSystemService("window") as WindowManager
            val bounds: Rect
            if (Build.VERSION.SDK_INT >= 30) {
                bounds = windowManager.currentWindowMetrics.bounds
            } else {
                val size = Point()
                windowManager.defaultDisplay.getRealSize(size)
                val width = size.x
                val height = size.y
                bounds = Rect(0, 0, width, height)
            }
            val heightDp = bounds.height() / context.resources.displayMetrics.density
            val quality: F1_2 = sessionReplay.e
            // Round each scaled dimension to the nearest multiple of 16
            val scaledHeight = pa.a_2.F(heightDp * quality.sizeScale)
            // Worked: 857 has remainder 9 and rises to 864, 856 has remainder 8 and falls to 848,
            // and 848 stays as it is. The width below follows the same rule.
            val heightRemainder = scaledHeight % 16
            val alignedHeight = if (heightRemainder <= 8) scaledHeight - heightRemainder else scaledHeight + (16 - heightRemainder)
            val scaledWidth = pa.a_2.F(bounds.width() / context.resources.displayMetrics.density * quality.sizeScale)
            val widthRemainder = scaledWidth % 16
            val alignedWidth = if (widthRemainder <= 8) scaledWidth - widthRemainder else scaledWidth + (16 - widthRemainder)
            // scaleX and scaleY relate the aligned size to the pixel bounds, not to dp. Worked: a
            // 1080-pixel-wide window at density 2.625 is about 411.4 dp. If F gives 411 at scale
            // 1, remainder 11 rounds up to 416, and scaleX is 416 / 1080 ≈ 0.385.
            val scaleX = alignedWidth.toFloat() / bounds.width()
            val scaleY = alignedHeight.toFloat() / bounds.height()
            val bitRate = quality.bitRate
            val replayRate = sessionReplay.f
            // q_2 receives width, height, scaleX, scaleY, then field f of sessionReplay, then the
            // quality's bitRate.
            return io.sentry.android.replay.q_2(alignedWidth, alignedHeight, scaleX, scaleY, replayRate, bitRate)
        }

        /** Returns the line under [position] or -1 when it falls outside the line bounds widened by the touch slop. */
        @JvmStatic
        fun lineAtPosition(paragraph: n_2, position: Long, viewConfiguration: b1_2?): Int {
            val slop: Float
            if (viewConfiguration != null) {
                slop = viewConfiguration.g()
            } else {
                slop = 0.0f
            }
            val line = paragraph.c(o0.c_2.e(position))
            if (!(o0.c_2.e(position) < paragraph.d(line) - slop) && !(o0.c_2.e(position) > paragraph.b(line) + slop) && !(o0.c_2.d(position) < -slop)
                && !(o0.c_2.d(position) > paragraph.d + slop)) {
                return line
            }
            return -1
        }
    }
}
