/*
 * Composes a container of search tabs, each a clickable box holding a title and an optional
 * counter badge. invoke first decides from changedFlags whether the whole body can be skipped. It
 * then builds the container modifier, whose form depends on expandedState, and a remembered layout
 * callback, emits the container node, and emits nested boxes for each tab. expandedState is read
 * as a Boolean in two places: the container modifier and each tab's modifier. scope,
 * interactionSource and expandedState go into the layout callback, and onTabSelected is wrapped in
 * a remembered click lambda per tab. Every startReusableNode is closed by endNode and every
 * startReplaceGroup by endReplaceGroup, in nested order, so the composer sees the same structure
 * on each pass.
 */
package search.ui

import E.u_2
import T.M0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.functional.l_2
import androidx.compose.ui.Modifier
import p0.L_2
import p0.Q_2
import theme.AppColors
import theme.CompositionLocals
import ui.node.B0_2
import androidx.compose.ui.materializeModifier

/**
 * Implements the three-argument function type, so an instance can be invoked with a scope, a
 * Composer and change flags. The constructor values are read on every pass that is not skipped.
 */
class TabsRowContent(
    val modifier: Modifier,
    val listState: B0_2,
    val expandedState: MutableState<Any?>,
    val interactionSource: MutableState<Any?>,
    val tabs: ArrayList<SearchTabItem>,
    val onTabSelected: (SearchTabItem) -> Unit
) : (u_2, Composer, Int) -> Unit {
    override fun invoke(scope: u_2, composer: Composer, changedFlags: Int) {
        var flags = changedFlags
        // The bits under mask 6 are filled only when the caller left them clear: 4 if
        // composer.changed(scope) is true, 2 otherwise.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(scope)) 4 else 2)
        }
        // 18 under mask 0x13 needs the 2 value from above and bit 0x1 clear; only then, and only
        // if composer.skipping is true, the whole body is left out.
        if ((flags and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val companion = l_2.a
        val center = i0.b_2.e
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val alignedModifier = boxScope.a(companion, center)
        // expandedState must hold a Boolean; the cast throws otherwise.
        val rowModifier = alignedModifier.then(
            if (expandedState.value as Boolean) androidx.compose.foundation.layout.c_2.a
            else androidx.compose.foundation.layout.c_2.t(this.modifier, false, 3)
        )
        composer.startReplaceGroup(-1349673305)
        // Example: changedFlags is 0 and composer.changed(scope) is true, so flags become 4, and 4
        // and 0xe is 4, so scopeChanged is true. A false result gives 2, so scopeChanged is false.
        val scopeChanged = (flags and 0xe) == 4
        var layoutCallback = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The callback is rebuilt when scope changed or when nothing but the empty marker is held;
        // otherwise the value from composer.rememberedValue() is reused.
        if (scopeChanged || layoutCallback === empty) {
            layoutCallback = TabsRowLayoutCallback(scope, interactionSource, expandedState, 0)
            composer.updateRememberedValue(layoutCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onLayout = layoutCallback as (Any?) -> Unit
        // Closes the group opened just before rememberedValue, so the remembered callback keeps a
        // fixed slot.
        composer.endReplaceGroup()
        val rowContentModifier = androidx.compose.foundation.layout.a_2.l(
            i0.a_2.b(
                androidx.compose.ui.layout.a_2.d(rowModifier, onLayout),
                I0.o_2.k,
                androidx.compose.foundation.f_2(listState, false, null, true, false)
            ),
            12f,
            0.0f,
            2
        )
        val rowPolicy = E.S_2.a(E.i.a, i0.b_2.j, composer, 0)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowNodeModifier = composer.materializeModifier(rowContentModifier)
        val rowNodeFactory = H0.i.b
        composer.startReusableNode()
        // A node is created only while inserting. On later passes useNode keeps the existing node.
        if (composer.inserting) {
            composer.createNode(rowNodeFactory)
        } else {
            composer.useNode()
        }
        W.d_2.V(composer, rowPolicy, H0.i.e)
        W.d_2.V(composer, rowLocals, H0.i.d)
        val setRowKeyHash = H0.i.f
        // The key hash is written when inserting, or when the remembered value differs from the
        // current compoundKeyHash. An unchanged hash skips the write.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            n8.a_2.D(rowKeyHash, composer, rowKeyHash, setRowKeyHash)
        }
        W.d_2.V(composer, rowNodeModifier, H0.i.c)
        // All nodes emitted by the loop sit inside this group, which is closed after the loop.
        composer.startReplaceGroup(271416244)
        val tabs = this.tabs
        tabs.forEachIndexed { index, tab ->
            val rectangle = L_2.a
            // Only the outer corners of the first and last tab are rounded
            val shape: Q_2
            // A single tab gets all four corners rounded. An empty list adds no tab nodes.
            if (index == 0) {
                val radius = 21f
                // Example with three tabs: index 0 gets radii 21, 0, 0, 21; index 1 gets
                // rectangle; index 2 gets 0, 21, 21, 0. With one tab, index 0 takes the first
                // branch, so the last-tab branch is never reached.
                shape = if (tabs.size == 1) L.e_2.c(radius, radius, radius, radius, 0) else L.e_2.c(radius, 0.0f, 0.0f, radius, 6)
            } else if (index == tabs.size - 1) {
                val radius = 21f
                shape = L.e_2.c(0.0f, radius, radius, 0.0f, 9)
            } else {
                shape = rectangle
            }
            val tabModifier = androidx.compose.foundation.layout.c_2.f(companion, 52f)
                .then(if (expandedState.value as Boolean) A.c_2.H(companion, 1.0f) else companion)
            val topStart = i0.b_2.a
            val tabPolicy = E.p_2.e(topStart, false)
            val tabKeyHash = composer.compoundKeyHash
            val tabLocals = composer.currentCompositionLocalMap
            val tabNodeModifier = composer.materializeModifier(tabModifier)
            val nodeFactory = H0.i.b
            // The outer box of each tab is closed by the endNode at the end of the loop body,
            // after the optional badge, so the badge is nested inside it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = H0.i.e
            W.d_2.V(composer, tabPolicy, setMeasurePolicy)
            val setLocals = H0.i.d
            W.d_2.V(composer, tabLocals, setLocals)
            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != tabKeyHash) {
                n8.a_2.D(tabKeyHash, composer, tabKeyHash, setKeyHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, tabNodeModifier, setModifier)
            val backgroundModifier = androidx.compose.foundation.a_2.b(
                k8.a_2.d(androidx.compose.foundation.layout.a_2.n(companion, 0.0f, 10f, 0.0f, 0.0f, 13), shape)
                    .then(androidx.compose.foundation.layout.c_2.a)
                    .then(androidx.compose.foundation.layout.c_2.b),
                if (tab.isSelected) L_2.d(4282927184L) else L_2.d(4281282357L),
                rectangle
            )
            composer.startReplaceGroup(-150789536)
            val onTabSelected = this.onTabSelected
            // The non-short-circuit or makes both changed calls run on every pass, so the sequence
            // of slot reads does not vary with the first result.
            val clickChanged = composer.changed(onTabSelected) or composer.changed(tab)
            var onClick = composer.rememberedValue()
            if (clickChanged || onClick === empty) {
                // The lambda captures this tab and the current onTabSelected. It is rebuilt only
                // when either one changed or the slot held the empty marker.
                onClick = { onTabSelected.invoke(tab) }
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val onClickAction = onClick as () -> Unit
            composer.endReplaceGroup()
            // The clickable modifier wraps backgroundModifier, so clicks land on the whole inner
            // box.
            val clickableModifier = androidx.compose.foundation.a_2.e(backgroundModifier, null, false, onClickAction, 7)
            val contentPolicy = E.p_2.e(topStart, false)
            val contentKeyHash = composer.compoundKeyHash
            val contentLocals = composer.currentCompositionLocalMap
            val contentNodeModifier = composer.materializeModifier(clickableModifier)
            // The inner box holds the title and is closed by the endNode that follows the text.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, contentPolicy, setMeasurePolicy)
            W.d_2.V(composer, contentLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                n8.a_2.D(contentKeyHash, composer, contentKeyHash, setKeyHash)
            }
            W.d_2.V(composer, contentNodeModifier, setModifier)
            val titleModifier = androidx.compose.foundation.layout.a_2.l(boxScope.a(companion, center), 16f, 0.0f, 2)
            composer.startReplaceGroup(1957589226)
            val localColors = CompositionLocals.LocalAppColors
            // The composition local must provide an AppColors instance, or the cast throws.
            val colors = composer.consume(localColors) as AppColors
            composer.endReplaceGroup()
            val textColor = colors.text
            val fontSize = M2.u_2.w(14)
            M0_2.a(
                tab.title, titleModifier, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 3072, 0, 131056
            )
            composer.endNode()
            // This group is opened and closed whether or not a counter exists, so both cases keep
            // the same group structure around the optional badge.
            composer.startReplaceGroup(-150773419)
            val counter = tab.counter
            // A null counter emits no badge node. A counter of 0 still shows a badge reading "0".
            if (counter != null) {
                val badgeSize = 20f
                val badgeModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        boxScope.a(
                            k8.a_2.d(
                                androidx.compose.foundation.layout.c_2.b(
                                    androidx.compose.foundation.layout.c_2.f(companion, badgeSize),
                                    badgeSize,
                                    0.0f,
                                    2
                                ),
                                L.e_2.a
                            ),
                            i0.b_2.c
                        ),
                        if (tab.isSelected) L_2.d(4279406888L) else L_2.d(4282927184L),
                        rectangle
                    ),
                    4f,
                    0.0f,
                    2
                )
                val badgePolicy = E.p_2.e(topStart, false)
                val badgeKeyHash = composer.compoundKeyHash
                val badgeLocals = composer.currentCompositionLocalMap
                val badgeNodeModifier = composer.materializeModifier(badgeModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, badgePolicy, setMeasurePolicy)
                W.d_2.V(composer, badgeLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                    n8.a_2.D(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                W.d_2.V(composer, badgeNodeModifier, setModifier)
                val counterModifier = boxScope.a(companion, center)
                // The counter is shown as its plain decimal string, for example 12 becomes "12".
                val counterText = counter.toString()
                composer.startReplaceGroup(1957589226)
                // The colors are read again inside the badge under the same group key as the
                // title's read.
                val counterColors = composer.consume(localColors) as AppColors
                composer.endReplaceGroup()
                M0_2.a(
                    counterText, counterModifier, counterColors.text, M2.u_2.w(10), null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056
                )
                // Closes the badge node opened within the counter branch.
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the tab's outer box opened at the start of this iteration.
            composer.endNode()
        }
        composer.endReplaceGroup()
        // Closes the container node opened before the loop. The loop's nodes are its children.
        composer.endNode()
    }
}
