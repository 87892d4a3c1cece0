/*
 * Holds unrelated top-level helpers: a check that a set of components forms an acyclic dependency
 * graph, two composable screens, a SQL-style placeholder builder, a tooltip helper and a rethrow
 * filter for fatal errors. resolveDependencyGraph indexes components by the types they provide,
 * links each node to its providers, then peels off nodes no one depends on until none remain or a
 * cycle blocks progress. Both render functions follow the same shape: collect a view-model state,
 * remember a coroutine scope, branch on the state's concrete type, and register a restart lambda
 * so the same call can be replayed on recomposition.
 */
package app.melvirel

import E.N_2
import M2.u_2
import T.M0_2
import T.p0_2
import W.w_2
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.text.TextUtils
import android.view.View
import app.paywall2.PaywallClickAction
import app.paywall2.PaywallViewModel
import app.receipts.ReceiptsListContent
import app.tv.payment.PayButtonState
import app.tv.payment.SkipState
import app.tv.payment.SkipStateInitial
import app.ui.actions.ScreenAction
import app.ui.buttons.AppButtons
import vi.ReceiptsViewModel
import app.ui.compose.ScopeOutlines
import app.ui.detail.ScreenHelpers
import app.ui.layout.LayoutOutlines
import app.ui.restart.RestartScreenLambda
import app.util2.CommonUtils
import info.zalvirex.btv.R
import account.v_2
import model.ItemsData
import model.ReceiptsEmpty
import model.ReceiptsIdle
import model.ReceiptsLoading
import model.ReceiptsState
import p0.L_2
import p0.s_2
import theme.AppColors
import theme.AppTypography
import theme.CompositionLocals
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import androidx.compose.ui.materializeModifier

@JvmField
var cachedImageVector: v0.e_2? = null

/**
 * Throws IllegalArgumentException when two components with e == 0 provide the same type, and
 * m6.h_2 when not every component could be resolved. Example: A depends on B and B on nothing
 * gives A.b = {B} and B.c = {A}; A starts resolvable, resolving it empties B.c, B follows, and the
 * count 2 matches the input size.
 */
fun resolveDependencyGraph(components: ArrayList<m6.a_2>) {
    // Key is the provided type plus a flag; a component whose e is 0 gets flag false, all others
    // flag true, so the two kinds never share a bucket.
    val providedTypes = HashMap<m6.f_2, HashSet<m6.e_2>>(components.size)
    for (cmp in components) {
        // One node per component, shared by every type bucket that component provides.
        val node = m6.e_2(cmp)
        for (t in cmp.b as Set<m6.o_2>) {
            val isSingleton = cmp.e == 0
            val pktype = m6.f_2(t, isSingleton.not())
            if (!providedTypes.containsKey(pktype)) {
                providedTypes[pktype] = HashSet()
            }
            val typeNodes = providedTypes[pktype]!!
            // Only flag-false keys are exclusive; flag-true keys collect any number of providers
            // without error.
            if (typeNodes.isNotEmpty() && isSingleton) {
                throw IllegalArgumentException("Multiple components provide %s.".format(t))
            }
            typeNodes.add(node)
        }
    }

    // Link every node to the nodes providing its direct dependencies
    for (typeNodes in providedTypes.values) {
        for (node in typeNodes) {
            // Only dependencies whose c is 0 create edges, and their lookup flag is true exactly
            // when b is 2, so they match providers stored under the same flag.
            for (dep in node.a.c as Set<m6.g_2>) {
                if (dep.c == 0) {
                    val isMultibinding = dep.b == 2
                    val pktype = m6.f_2(dep.a, isMultibinding)
                    // A dependency no component provides is ignored here rather than reported.
                    if (providedTypes.containsKey(pktype)) {
                        val depNodes = providedTypes[pktype]!!
                        for (depNode in depNodes) {
                            // node.b holds the providers this node needs and depNode.c holds the
                            // nodes that need it; the removal loop below relies on both directions
                            // being filled together.
                            node.b.add(depNode)
                            depNode.c.add(node)
                        }
                    }
                }
            }
        }
    }

    // Merges all buckets into one set so a component providing several types is counted once.
    val nodes = HashSet<m6.e_2>()
    for (hashset in providedTypes.values) {
        nodes.addAll(hashset)
    }

    var resolvedNodeCount = 0
    val resolvableNodes = HashSet<m6.e_2>()

    // Starting points are nodes nothing depends on, which is the reverse of the usual leaves-first
    // order; resolution runs from dependents down to their providers.
    for (n in nodes) {
        if (n.c.isEmpty()) {
            resolvableNodes.add(n)
        }
    }

    // Each pass removes one node and drops it from the waiting sets of its providers; a provider
    // becomes resolvable once every dependent has been removed, so nodes inside a cycle never
    // reach an empty c.
    while (resolvableNodes.isNotEmpty()) {
        val n = resolvableNodes.iterator().next()
        resolvableNodes.remove(n)
        resolvedNodeCount++

        for (dependent in n.b as Set<m6.e_2>) {
            dependent.c.remove(n)
            if (dependent.c.isEmpty()) {
                resolvableNodes.add(dependent)
            }
        }
    }

    // Any shortfall means some nodes stayed blocked. With A needing B and B needing A, neither
    // starts with an empty c, the count stays 0, and both are reported.
    if (resolvedNodeCount != components.size) {
        val cycleComponents = ArrayList<m6.a_2>()
        for (node in nodes) {
            // Reports nodes that are still waited on and still wait on others; nodes blocked only
            // by a cycle further up are not listed.
            if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                cycleComponents.add(node.a)
            }
        }

        throw m6.h_2(
            "Dependency cycle detected: %s".format(Arrays.toString(cycleComponents.toTypedArray())),
            18
        )
    }
}

/**
 * Shows either the pay screen for PayButtonState or a single placeholder element while the state
 * is still SkipStateInitial; any other SkipState throws.
 */
fun renderSkipContent(viewModel: PaywallViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(1173494071)
    // When the caller has not already reported the viewModel argument's change state, it is
    // computed here: 4 if the instance differs from the last composition, else 2. The function
    // skips only when the argument is known unchanged and the composer allows skipping.
    val i = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
    if ((i and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val skipState = SkipStateInitial
        val stateValue =
            W.d_2.v(viewModel.stateView, skipState, null, composer, 48, 2)
        val slot = composer.rememberedValue()
        val composerKey = androidx.compose.runtime.Composer.Empty
        // The scope is created only when the slot is empty, otherwise the stored instance is
        // reused; the click lambdas below launch work through it.
        val scope =
            ((if (slot === composerKey) ScopeOutlines.rememberScopeCanceller(W.d_2.A(composer), composer) else slot) as w_2).a
        val value = stateValue.value as SkipState
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val topStart = i0.b_2.a
        val modifierCompanion = androidx.compose.ui.Modifier
        if (value is PayButtonState) {
            composer.startReplaceGroup(-1842681578)
            // Outer box node; the startReusableNode/createNode-or-useNode sequence must be matched
            // by an endNode, and this one is closed by the second endNode near the end of the
            // branch.
            val modifier = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = E.p_2.e(topStart, false)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(modifier)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = H0.i.e
            W.d_2.V(composer, boxPolicy, setMeasurePolicy)
            val setLocalMap = H0.i.d
            W.d_2.V(composer, localMap, setLocalMap)

            val p = H0.i.f
            // The key hash is written when the node is new or the remembered hash differs, keeping
            // the node's saved-state key in step with its position.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                LayoutOutlines.applyCompositeKeyHash(keyHash, composer, keyHash, p)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, boxModifier, setModifier)
            val payState = value
            // Poster from posterUrl drawn into the same full-size modifier as the box, so it sits
            // behind the close icon and the column added later.
            Z2.p_2.c(
                payState.posterUrl,
                modifier,
                F0.i.a,
                0.0f,
                composer,
                1573296,
                4024
            )
            val fill =
                E.c_2.h(boxScope.a(modifierCompanion, i0.b_2.c))
            val closePadding = 10f
            val cornerRadiusDp =
                k8.a_2.d(
                    androidx.compose.foundation.layout.a_2.n(fill, 0.0f, closePadding, closePadding, 0.0f, 9),
                    L.e_2.a
                )
            val tintColor = s_2.d
            val imageModifier =
                androidx.compose.foundation.a_2.b(
                    cornerRadiusDp,
                    s_2.b(0.16f, tintColor),
                    L_2.a
                )
            // The skip lambda is rebuilt only when scope or viewModel changes, so clicks between
            // changes reuse one instance and avoid needless recomposition of the clickable. Code 0
            // picks the skip action inside PaywallClickAction.
            composer.startReplaceGroup(-513461937)
            val changedKey =
                composer.changedInstance(scope) or composer.changedInstance(viewModel)
            var skipCallback = composer.rememberedValue()
            if (changedKey || skipCallback === composerKey) {
                skipCallback = PaywallClickAction(scope, viewModel, 0)
                composer.updateRememberedValue(skipCallback)
            }
            val callback = skipCallback as () -> Unit
            composer.endReplaceGroup()
            val modifierWithClick =
                androidx.compose.foundation.a_2.e(
                    imageModifier,
                    null,
                    false,
                    callback,
                    7
                )
            val padded =
                v_2.d(
                    androidx.compose.foundation.layout.a_2.j(
                        modifierWithClick,
                        closePadding
                    ), 0.5f
                )
            val resId = R.drawable.ic_baseline_close_42
            val icon = u_2.H(
                resId,
                composer,
                6
            )
            val colorFilter: ColorFilter
            // Two ways to build the tint filter with blend code 5: one path for API 29 and above,
            // a PorterDuffColorFilter for older releases; both go into the p0.l_2 wrapper used by
            // the icon.
            if (Build.VERSION.SDK_INT >= 29) {
                val porterDuffMode = p0.m_2.a.a(tintColor, 5)
                colorFilter = porterDuffMode
            } else {
                val colorInt = L_2.C(tintColor)
                val blendMode = L_2.F(5)
                colorFilter = PorterDuffColorFilter(colorInt, blendMode)
            }
            // Accessibility label read by screen readers for the close icon.
            val contentDescription = "Skip"
            val colorFilter2 = p0.l_2(tintColor, 5, colorFilter)
            je.e_2.b(
                icon,
                contentDescription,
                padded,
                null,
                null,
                0.0f,
                colorFilter2,
                composer,
                1572912,
                56
            )
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val fillMaxSize =
                E.c_2.i(
                    E.c_2.h(
                        fillMaxWidth
                    )
                )
            // Inner column: padded 24 on three sides and aligned within the box by i0.b_2.h,
            // holding the pay button and the optional account button.
            val padWrapped =
                boxScope.a(
                    androidx.compose.foundation.layout.a_2.n(
                        fillMaxSize,
                        24.0f,
                        0.0f,
                        24.0f, 24.0f, 2
                    ),
                    i0.b_2.h
                )
            val columnMeasureBlock = E.v_2.a(
                E.i.c,
                i0.b_2.m,
                composer,
                0
            )
            val p2 = composer.compoundKeyHash
            val scopeClosure = composer.currentCompositionLocalMap
            val columnModifier =
                composer.materializeModifier(padWrapped)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Second layout node nested in the box; it reuses the factory and setters captured for
            // the box.
            W.d_2.V(composer, columnMeasureBlock, setMeasurePolicy)
            W.d_2.V(composer, scopeClosure, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != p2) {
                LayoutOutlines.applyCompositeKeyHash(
                    p2,
                    composer,
                    p2,
                    p
                )
            }
            W.d_2.V(composer, columnModifier, setModifier)
            composer.startReplaceGroup(1626648946)
            // The pay lambda also depends on the current state, so it is rebuilt whenever the
            // PayButtonState instance changes as well as on scope or viewModel changes.
            val changedKey3 =
                composer.changedInstance(scope) or composer.changedInstance(viewModel) or composer.changedInstance(value)
            var payCallback = composer.rememberedValue()
            if (changedKey3 || payCallback === composerKey) {
                payCallback = ScreenAction(scope, viewModel, value, 12)
                composer.updateRememberedValue(payCallback)
            }
            val messageCallback = payCallback as () -> Unit
            composer.endReplaceGroup()
            AppButtons.filledButton(
                fillMaxWidth,
                payState.payButtonText,
                false,
                false,
                0L,
                0L,
                0L,
                0L,
                null,
                null,
                messageCallback,
                composer,
                6,
                0,
                1020
            )
            composer.startReplaceGroup(1626660032)
            // The account button exists only while showAuthButton is true; its own replace group
            // keeps slot positions stable when it appears or disappears.
            if (payState.showAuthButton) {
                val accountModifier =
                    androidx.compose.foundation.layout.a_2.n(
                        modifierCompanion,
                        0.0f,
                        8.0f, 0.0f, 0.0f, 13
                    ).then(fillMaxWidth)
                val idHasAccount = R.string.has_account
                val hasAccountText = U2.f_2.C(
                    idHasAccount,
                    composer
                )
                composer.startReplaceGroup(1626670431)
                val changedKey2 =
                    composer.changedInstance(scope) or composer.changedInstance(viewModel)
                var accountCallback = composer.rememberedValue()
                if (changedKey2 || accountCallback === composerKey) {
                    // Same action class as the skip icon, with code 1 selecting the account path.
                    accountCallback = PaywallClickAction(scope, viewModel, 1)
                    composer.updateRememberedValue(accountCallback)
                }
                val startupCallback = accountCallback as () -> Unit
                composer.endReplaceGroup()
                ScreenHelpers.textButton(
                    accountModifier,
                    hasAccountText,
                    0L,
                    0L, startupCallback,
                    false,
                    composer,
                    6,
                    44
                )
            }
            composer.endReplaceGroup()
            // First endNode closes the column, the second closes the outer box; the order must
            // mirror the two startReusableNode calls.
            composer.endNode()
            composer.endNode()
            composer.endReplaceGroup()
        } else {
            // Only SkipStateInitial may reach this branch; any other subtype throws through
            // noWhenBranchMatched.
            if (value != skipState) {
                throw CommonUtils.noWhenBranchMatched(1326029871, composer, false)
            }
            composer.startReplaceGroup(-1840050577)
            val columnContent = androidx.compose.foundation.layout.c_2.c
            val alignment = E.p_2.e(topStart, false)
            val i2 = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(columnContent)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, alignment, H0.i.e)
            W.d_2.V(composer, localMap, H0.i.d)

            val p3 = H0.i.f
            if (composer.inserting || composer.rememberedValue() != i2) {
                LayoutOutlines.applyCompositeKeyHash(i2, composer, i2, p3)
            }
            W.d_2.V(composer, boxModifier, H0.i.c)
            composer.startReplaceGroup(1957589226)
            // Reads the app colour set from the composition, so the accent follows the current
            // theme.
            val colors =
                composer.consume(CompositionLocals.localColors) as AppColors
            composer.endReplaceGroup()
            val colorInt = colors.accent
            p0_2.a(
                boxScope.a(
                    modifierCompanion,
                    i0.b_2.e
                ),
                colorInt,
                0.0f,
                0L,
                0,
                composer,
                0,
                28
            )
            composer.endNode()
            composer.endReplaceGroup()
        }
    }
    val updateScope = composer.endRestartGroup()
    // The restart lambda stores viewModel and the original changed flags, so a recomposition
    // replays this call with the same inputs.
    updateScope?.d = RestartScreenLambda(viewModel, changed, 9)
}

/**
 * Writes n question marks separated by commas, for example n = 3 gives "?,?,?"; n of 0 or less
 * appends nothing, and no trailing comma is ever added.
 */
fun appendPlaceholders(n: Int, sb: StringBuilder) {
    for (i in 0 until n) {
        sb.append("?")
        if (i < n - 1) {
            sb.append(",")
        }
    }
}

/**
 * Same skip, scope and restart pattern as renderSkipContent, branching over four receipt states: a
 * list for ItemsData, a centred message for ReceiptsEmpty, a loader for ReceiptsLoading and
 * nothing for ReceiptsIdle.
 */
fun renderReceiptsContent(viewModel: ReceiptsViewModel, composer: androidx.compose.runtime.Composer, changed: Int) {
    composer.startRestartGroup(-1893351288)
    val i = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
    if ((i and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Unlike the skip screen, no initial value is supplied here, so the first frame shows
        // whatever state the view model holds at that moment.
        val stateValue = W.d_2.w(viewModel.state, composer)
        val slot = composer.rememberedValue()
        val composerKey = androidx.compose.runtime.Composer.Empty
        val scope =
            ((if (slot === composerKey) ScopeOutlines.rememberScopeCanceller(W.d_2.A(composer), composer) else slot) as w_2).a
        val value = stateValue.value as ReceiptsState
        val modifierCompanion = androidx.compose.ui.Modifier
        if (value is ItemsData) {
            composer.startReplaceGroup(453778726)
            val modifier = androidx.compose.foundation.layout.c_2.c
            val padding = 16f
            val contentPadding = N_2(padding, padding, padding, padding)
            val arrangement = E.i.g(10f)
            composer.startReplaceGroup(707382207)
            // The list builder is rebuilt when the data, scope or viewModel changes, so new items
            // always reach the list content.
            val changedKey = composer.changedInstance(value) or composer.changedInstance(scope) or composer.changedInstance(viewModel)
            var next = composer.rememberedValue()
            if (changedKey || next === composerKey) {
                next = ReceiptsListContent(value, scope, viewModel, 22)
                composer.updateRememberedValue(next)
            }
            val builder = next as (Any?) -> Unit
            composer.endReplaceGroup()
            // List with 16 padding on every side and 10 spacing between entries; the remembered
            // builder supplies the entries.
            Ub.e_2.c(
                modifier,
                null,
                contentPadding,
                false,
                arrangement,
                null,
                null,
                false,
                builder,
                composer,
                24582,
                234
            )
            composer.endReplaceGroup()
        } else if (value == ReceiptsEmpty) {
            composer.startReplaceGroup(456032798)
            val p = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = E.p_2.e(i0.b_2.a, false)
            val i3 = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val boxModifier = composer.materializeModifier(p)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, boxPolicy, H0.i.e)
            W.d_2.V(composer, localMap, H0.i.d)

            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != i3) {
                LayoutOutlines.applyCompositeKeyHash(i3, composer, i3, setKeyHash)
            }
            W.d_2.V(composer, boxModifier, H0.i.c)
            val centered = androidx.compose.foundation.layout.b_2.a.a(modifierCompanion, i0.b_2.e)
            // Empty message centred in the full-size box with 32 horizontal insets so long
            // translations wrap short of the edges.
            val modifier =
                androidx.compose.foundation.layout.a_2.n(centered, 32.0f, 0.0f, 32.0f, 0.0f, 10)
            val receiptsEmpty = R.string.receipts_empty
            val emptyText = U2.f_2.C(receiptsEmpty, composer)
            composer.startReplaceGroup(-1706959543)
            val typography =
                composer.consume(CompositionLocals.localTypography) as AppTypography
            composer.endReplaceGroup()
            val textStyle = typography.body
            composer.startReplaceGroup(1957589226)
            val colors =
                composer.consume(CompositionLocals.localColors) as AppColors
            composer.endReplaceGroup()
            val colorInt = colors.accent
            val textAlign =
                b1.g_2(3)
            // Text at size 16 in the accent colour, using the body style from the theme with
            // alignment code 3.
            M0_2.a(
                emptyText,
                modifier,
                colorInt,
                u_2.w(16), null,
                null,
                null,
                0L, null, textAlign,
                0L, 0, false,
                0, 0, null,
                textStyle,
                composer,
                3072, 0,
                65008
            )
            composer.endNode()
            composer.endReplaceGroup()
        } else if (value == ReceiptsLoading) {
            composer.startReplaceGroup(707466295)
            // Loader drawn with all defaults while receipts load.
            u_2.d(
                null,
                0L,
                0L, composer, 0, 7
            )
            composer.endReplaceGroup()
        } else {
            if (value != ReceiptsIdle) {
                throw CommonUtils.noWhenBranchMatched(707373122, composer, false)
            }
            // Idle still opens and closes an empty group, so switching into or out of it keeps the
            // group structure consistent.
            composer.startReplaceGroup(456666934)
            composer.endReplaceGroup()
        }
    }
    val updateScope = composer.endRestartGroup()
    updateScope?.d = RestartScreenLambda(viewModel, changed, 7)
}

/**
 * On API 26 and above the platform call through o.c1_2 handles everything. Below that, any tooltip
 * currently shown for this view is dismissed first; empty or null text also removes the long-click
 * and hover listeners and makes the view non-long-clickable, while non-empty text constructs
 * o.e1_2 for the view.
 */
fun setTooltipCompat(view: View, tooltipText: CharSequence?) {
    if (Build.VERSION.SDK_INT >= 26) {
        o.c1_2.a(view, tooltipText)
        return
    }

    val tch = o.e1_2.k
    // Clears the pending tooltip reference only if it belongs to this view, so tooltips attached
    // to other views are left alone.
    if (tch != null && tch.a == view) {
        o.e1_2.b(null)
    }

    if (TextUtils.isEmpty(tooltipText)) {
        val removeTooltip = o.e1_2.l
        // Hides the popup already on screen when it is anchored to this view.
        if (removeTooltip != null && removeTooltip.a == view) {
            removeTooltip.a()
        }
        view.setOnLongClickListener(null)
        view.setLongClickable(false)
        view.setOnHoverListener(null)
    } else {
        o.e1_2(view, tooltipText)
    }
}

/**
 * Rethrows errors the program should not swallow, such as OutOfMemoryError or StackOverflowError
 * as VirtualMachineError subclasses, plus thread death and class-linking failures; any other
 * throwable returns normally for the caller to handle.
 */
fun rethrowFatal(th: Throwable) {
    if (th is VirtualMachineError) {
        throw th
    }
    if (th is ThreadDeath) {
        throw th
    }
    if (th is LinkageError) {
        throw th
    }
}
