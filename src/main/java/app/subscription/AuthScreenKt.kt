/*
 * Builds Compose screens for entering a code, showing an image node, a purchase card and a poster
 * button, and adds helpers for packing floats, checking argument counts, looking up reflection
 * members and converting MediaRoute2Info objects into route descriptors. Each composable first
 * folds its `changed` bits and composer.changed results into a dirty mask, then skips when every
 * slot reads unchanged and composer.skipping is true. Otherwise it remembers state and emits
 * nodes, and finally stores a restart lambda on the scope from endRestartGroup so it can be re-run
 * with recorded arguments. PosterButton draws through IconImage. The media route helpers stand
 * apart from the UI and feed a route builder's Bundle.
 */
package app.subscription

import Be.M_2
import E.S_2
import E.v_2
import Eb.u_2
import I0.r0_2
import M.e0_2
import Q.U_2
import Q.V_2
import Q0.G_2
import Q0.H_2
import Q0.J_2
import Q0.L_2
import Q0.n_2
import T.M0_2
import W.P_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import W.w_2
import W0.A_2
import Z2.q_2
import android.content.IntentFilter
import android.media.MediaRoute2Info
import android.os.Build
import android.os.Bundle
import coil.compose.AsyncImagePainter
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import info.zalvirex.btv.R
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.util.Locale
import kotlin.math.ceil
import l2.C_2
import p0.s_2
import app.util4.I_2
import app.reflect2.A0_2
import ui.node.X_2
import androidx.compose.ui.materializeModifier

const val NO_FLAGS = 0

@JvmField
var cachedImageVector: v0.e_2? = null

/**
 * Shows a code field sized to a measured three-digit sample. It remembers a text state and a text
 * measurer, measures "000" (or takes a cached layout), and turns the width into fieldWidth. It
 * then provides selection colors around a remembered content lambda and registers a focus effect.
 * On a skip the caller's keyboardOptions and flags are recorded for restart. On a full run the
 * restart lambda instead receives the e0_2 built here and the fixed values true, true, false, true
 * for visible, enabled, single and loading.
 */
fun CodeEntryField(
    changed: Int,
    keyboardOptions: e0_2?,
    composer: Composer,
    modifier: Modifier?,
    label: String?,
    endText: String,
    onDone: () -> Unit,
    onValueChange: (String) -> Unit,
    visible: Boolean,
    enabled: Boolean,
    single: Boolean,
    loading: Boolean
) {
    composer.startRestartGroup(-1024538596)
    // Each parameter owns three bits of changed, with slot k starting at bit 3k+1. If the caller
    // left slot 0 zero, it becomes 4 when composer.changed(modifier) is true and 2 when it is false. Any
    // nonzero caller bits are kept as they are.
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    // Slot 1 (bits 4-6) holds label: 32 marks it changed and 16 marks it unchanged.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(label)) 32 else 16)
    }
    // Slot 2 (bits 7-9) holds endText. OR-ing 0xdb6c00 writes the pattern 011 into slots 3 to 7
    // (0xc00 + 0x6000 + 0x30000 + 0x180000 + 0xc00000), so those five slots never block a skip.
    var dirtyFlags = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(endText)) 256 else 128) else dirty) or 0xdb6c00
    // Slot 8 (bits 25-27) tracks onValueChange by instance: 0x4000000 marks it changed and
    // 0x2000000 marks it unchanged. Slot 9 below does the same for onDone with 0x20000000 and
    // 0x10000000.
    if ((0x6000000 and changed) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onValueChange)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirtyFlags = dirtyFlags or (if (composer.changedInstance(onDone)) 536870912 else 268435456)
    }
    var currentVisible = visible
    var currentEnabled = enabled
    var currentSingle = single
    var currentLoading = loading
    val currentKeyboardOptions: e0_2?
    if ((0x12492493 and dirtyFlags) == 306783378 && composer.skipping) {
        composer.skipToGroupEnd()
        currentKeyboardOptions = keyboardOptions
    } else {
        // From here on, this fixed e0_2 is what the content lambda and the restart lambda receive,
        // not the keyboardOptions argument.
        currentKeyboardOptions = e0_2(false, 0, 4, 7, 113)
        composer.startReplaceGroup(-913147646)
        var rememberedValue = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // The state is built only when composer.rememberedValue() returns the androidx.compose.runtime.Composer.Empty marker, and then it is
        // stored with composer.e0. Any other stored object is reused as is, so the text state
        // instance persists between calls.
        if (rememberedValue === empty) {
            rememberedValue = W.d_2.N(A_2("", 0L, 6), P_2.f)
            composer.updateRememberedValue(rememberedValue)
        }
        val textFieldValueState = rememberedValue as MutableState<Any?>
        composer.endReplaceGroup()
        // The theme color is used twice: as the text color and, at 0.4f through s_2.b, as the
        // selection background.
        val textColor = wj.k_2.a(composer).x
        val selectionBackground = s_2.b(0.4f, wj.k_2.a(composer).x)
        val selectionColors = U_2(textColor, selectionBackground)
        val rememberedScope = composer.rememberedValue()
        val coroutineScope = ((if (rememberedScope === empty) y.i.c(W.d_2.A(composer), composer) else rememberedScope) as w_2).a
        val baseStyle = wj.k_2.c(composer).a
        composer.startReplaceGroup(-913135552)
        val styleColor = wj.k_2.a(composer).x
        composer.endReplaceGroup()
        val textStyle = L_2.a(baseStyle, styleColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
        // Measures a three-digit sample so the field is as wide as the code
        composer.startReplaceGroup(507054329)
        val fontFamilyResolver = composer.consume(r0_2.i) as V0.d_2
        val densityLocal = r0_2.f
        val density = composer.consume(densityLocal) as d1.b_2
        val layoutDirection = composer.consume(r0_2.l) as d1.k_2
        // Passing the constant 8 to composer.changed ties the remembered J_2 to the cache size
        // handed to its constructor below, so a different size would also rebuild the measurer.
        val measurerChanged = composer.changed(fontFamilyResolver) or composer.changed(density) or composer.changed(layoutDirection) or composer.changed(8)
        var rememberedMeasurer = composer.rememberedValue()
        if (measurerChanged || rememberedMeasurer === empty) {
            rememberedMeasurer = J_2(fontFamilyResolver, density, layoutDirection, 8)
            composer.updateRememberedValue(rememberedMeasurer)
        }
        val textMeasurer = rememberedMeasurer as J_2
        val constraints = I_2.e(0, 0, 15)
        val measurerLayoutDirection = textMeasurer.c
        val sampleText = Q0.f_2(6, "000", null)
        val placeholders = ba.w_2.a
        val measurerDensity = textMeasurer.b
        val measurerFontResolver = textMeasurer.a
        // Together these arguments form the cache key through Q0.i, so a hit needs the same text,
        // style, density, direction, resolver and constraints.
        val layoutInput = G_2(sampleText, textStyle, placeholders, Int.MAX_VALUE, true, 1, measurerDensity, measurerLayoutDirection, measurerFontResolver, constraints)
        val layoutCache = textMeasurer.d
        var cachedResult: H_2?
        if (layoutCache != null) {
            val cacheKey = Q0.i(layoutInput)
            cachedResult = (layoutCache.b as M_2).a(cacheKey) as H_2?
            if (cachedResult == null || cachedResult.b.a.b()) {
                cachedResult = null
            }
        } else {
            cachedResult = null
        }
        val layoutResult: H_2
        if (cachedResult != null) {
            val multiParagraph = cachedResult.b
            // On a hit only the size is recomputed, by rounding the paragraph's d and e up. For
            // example, 23.2 and 18.7 become 24 and 19 before I_2.B combines them with the
            // constraints.
            val size = I_2.B(constraints, L2.G_2.e(ceil(multiParagraph.d).toInt(), ceil(multiParagraph.e).toInt()))
            layoutResult = H_2(layoutInput, multiParagraph, size)
        } else {
            val resolvedStyle = Ub.f_2.Q(textStyle, measurerLayoutDirection)
            val intrinsics = Pa.e_2(sampleText, resolvedStyle, placeholders, measurerDensity, measurerFontResolver)
            val minWidth = d1.a_2.j(constraints)
            var maxWidth: Int
            if (d1.a_2.d(constraints)) {
                maxWidth = d1.a_2.h(constraints)
            } else {
                maxWidth = Int.MAX_VALUE
            }
            // When min and max width differ, the rounded-up intrinsics.k() is passed to m_2.i with
            // both bounds. Equal bounds keep maxWidth unchanged.
            if (minWidth != maxWidth) {
                maxWidth = m_2.i(ceil(intrinsics.k()).toInt(), minWidth, maxWidth)
            }
            val maxHeight = d1.a_2.g(constraints)
            // Math.min(0, 262142) is always 0, so the minimum width constraint is 0.
            val minConstraint = Math.min(0, 262142)
            val cappedWidth: Int
            // An unbounded width stays Int.MAX_VALUE. Any other width is capped at 262142, so a
            // maxWidth of 300 stays 300.
            if (maxWidth == Int.MAX_VALUE) {
                cappedWidth = Int.MAX_VALUE
            } else {
                cappedWidth = Math.min(maxWidth, 262142)
            }
            val heightLimit = I_2.o(if (cappedWidth == Int.MAX_VALUE) minConstraint else cappedWidth)
            val cappedHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(heightLimit, maxHeight)
            val paragraphConstraints = I_2.d(minConstraint, cappedWidth, Math.min(heightLimit, 0), cappedHeight)
            val ellipsis = P5.b_2.q(1, 2)
            val multiParagraph = n_2(intrinsics, paragraphConstraints, Int.MAX_VALUE, ellipsis)
            val size = I_2.B(constraints, L2.G_2.e(ceil(multiParagraph.d).toInt(), ceil(multiParagraph.e).toInt()))
            layoutResult = H_2(layoutInput, multiParagraph, size)
            // Storing under the same Q0.i key lets the next composition take the hit path above.
            if (layoutCache != null) {
                (layoutCache.b as M_2).b(Q0.i(layoutInput), layoutResult)
            }
        }
        // The width sits in the upper 32 bits of c, and shifting right by 32 extracts it. For
        // example, (48L shl 32) or 20 yields 48.
        val measuredWidth = (layoutResult.c shr 32).toInt()
        // The measured width goes through C on the current density, and 1 is added to the result
        // to give the field width.
        val fieldWidth = (composer.consume(densityLocal) as d1.b_2).C(measuredWidth) + 1
        composer.endReplaceGroup()
        val focusManager = composer.consume(r0_2.g) as n0.h_2
        val focusRequester = n0.o_2()
        val providedSelectionColors = V_2.a.a(selectionColors)
        currentEnabled = true
        currentSingle = false
        // The content is a remembered composable lambda built around c_2. It receives the
        // modifier, focus requester, focus manager, onDone, the scope from the remembered w_2,
        // onValueChange, textStyle, the fixed keyboard options, the remembered text state, label,
        // fieldWidth and endText.
        W.d_2.a(
            providedSelectionColors,
            rememberComposableLambda(
                1288641756, true,
                c_2(modifier, focusRequester, true, focusManager, false, onDone, coroutineScope, onValueChange, true, textStyle, currentKeyboardOptions, textFieldValueState, label, fieldWidth, endText),
                composer, 54
            ),
            composer,
            56
        )
        val effectKey = Unit
        composer.startReplaceGroup(-913039342)
        val focusChanged = ((dirtyFlags and 0x380000) == 1048576) or composer.changed(focusRequester)
        var rememberedEffect = composer.rememberedValue()
        // The d_2 effect block, built with true and the focus requester, is rebuilt when
        // composer.changed(focusRequester) is true or nothing is stored. W.d_2.f then runs it
        // keyed on Unit.
        if (focusChanged || rememberedEffect === empty) {
            rememberedEffect = d_2(true, focusRequester, null)
            composer.updateRememberedValue(rememberedEffect)
        }
        val focusEffect = rememberedEffect as suspend (Any?) -> Unit
        composer.endReplaceGroup()
        W.d_2.f(composer, effectKey, focusEffect)
        currentVisible = true
        currentLoading = true
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = ge.a_2(modifier, label, endText, currentVisible, currentEnabled, currentSingle, currentLoading, currentKeyboardOptions, onValueChange, onDone, changed)
    }
}

/**
 * Emits one layout node whose modifier paints `painter`, with optional semantics for
 * contentDescription. The bits of `defaults` choose which trailing arguments are replaced: 4 for
 * modifier, 8 for alignment, 0x10 for contentScale, 0x20 for alpha and 0x40 for colorFilter. For
 * example, PosterButton passes changed 25008 and defaults 104 (0x40 + 0x20 + 0x8). Slots 1, 2 and
 * 4 then read 011 and slots 3, 5 and 6 are forced to 011, so only the painter instance is
 * compared, and the 0.0f alpha it passes becomes 1.0f.
 */
fun IconImage(
    painter: u0.a_2,
    contentDescription: String?,
    modifier: Modifier,
    alignment: i0.c_2?,
    contentScale: F0.j_2,
    alpha: Float,
    colorFilter: p0.l_2?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    composer.startRestartGroup(1142754848)
    var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(contentDescription)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier = modifier
    // A defaulted parameter is marked 011 and never compared. Its value is only replaced later,
    // inside the non-skip branch.
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
    }
    val alignmentDefault = defaults and 8
    var currentAlignment = alignment
    if (alignmentDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(alignment)) 2048 else 1024)
    }
    val contentScaleDefault = defaults and 0x10
    var currentContentScale = contentScale
    if (contentScaleDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(contentScale)) 16384 else 8192)
    }
    val alphaDefault = defaults and 0x20
    var currentAlpha = alpha
    if (alphaDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(alpha)) 131072 else 65536)
    }
    val colorFilterDefault = defaults and 0x40
    var currentColorFilter = colorFilter
    if (colorFilterDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changed(colorFilter)) 1048576 else 524288)
    }
    // The mask covers bit 0 and slots 0 to 6. The test matches only when every one of those slots
    // has its low bit set.
    if ((dirty and 0x92493) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        var baseModifier: Modifier = androidx.compose.ui.Modifier
        if (modifierDefault != 0) {
            currentModifier = baseModifier
        }
        if (alignmentDefault != 0) {
            currentAlignment = i0.b_2.e
        }
        if (contentScaleDefault != 0) {
            currentContentScale = F0.i.b
        }
        if (alphaDefault != 0) {
            currentAlpha = 1.0f
        }
        if (colorFilterDefault != 0) {
            currentColorFilter = null
        }
        // Both branches open a group with its own key and close it with p(false). With a null
        // description, baseModifier stays androidx.compose.ui.Modifier.
        if (contentDescription != null) {
            composer.startReplaceGroup(1040258775)
            // Slot 1 equal to 32 means the caller or composer.changed reported a new description,
            // which forces a new u_2 semantics block.
            val descriptionChanged = (dirty and 0x70) == 32
            var rememberedSemantics = composer.rememberedValue()
            if (descriptionChanged || rememberedSemantics === androidx.compose.runtime.Composer.Empty) {
                rememberedSemantics = u_2(contentDescription, 4)
                composer.updateRememberedValue(rememberedSemantics)
            }
            baseModifier = O0.k_2.a(baseModifier, false, rememberedSemantics as (Any?) -> Unit)
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(1040398089)
            composer.endReplaceGroup()
        }
        // The caller's modifier comes first, then the semantics modifier. k8.a_2.e wraps both
        // before the painter is applied with the resolved alignment, scale, alpha and filter.
        val paintModifier = androidx.compose.ui.draw.a_2.d(k8.a_2.e(currentModifier.then(baseModifier)), painter, currentAlignment, currentContentScale, currentAlpha, currentColorFilter)
        val emptyPolicy = ui.node.W_2.a
        val keyHash = composer.compoundKeyHash
        val materializedModifier = composer.materializeModifier(paintModifier)
        val locals = composer.currentCompositionLocalMap
        val nodeFactory = H0.i.b
        // composer.createNode builds the node on first insertion, and later runs reuse it with
        // composer.useNode. The measure policy, locals and modifier are then applied through
        // W.d_2.V, and the node is closed by composer.endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        W.d_2.V(composer, emptyPolicy, H0.i.e)
        W.d_2.V(composer, locals, H0.i.d)
        W.d_2.V(composer, materializedModifier, H0.i.c)
        val setKeyHash = H0.i.f
        // The key hash is written when composer.inserting is true or the stored value differs from
        // composer.compoundKeyHash.
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            n8.a_2.D(keyHash, composer, keyHash, setKeyHash)
        }
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda gets the resolved defaults together with the original changed and
        // defaults, so a restart repeats the same default handling.
        scope.d = X_2(painter, contentDescription, currentModifier, currentAlignment, currentContentScale, currentAlpha, currentColorFilter, changed, defaults)
    }
}

/**
 * Shows a clickable card: an outer padded column holding a row. The row has a text column on the
 * left (uppercase title, a drawn badge with uppercase buyText, and the description) and a poster
 * image on the right. purchaseState must be one of five rh singletons, and it decides whether the
 * badge is filled, which badge color is used and which text color is used. The three
 * startReusableNode calls are closed by three endNode calls in reverse order.
 */
fun PurchaseCard(
    modifier: Modifier,
    title: String,
    posterUrl: String,
    description: String,
    buyText: String,
    purchaseState: rh.f_2,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int
) {
    composer.startRestartGroup(876511429)
    var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(title)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changed(posterUrl)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.changed(description)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.changed(buyText)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        // Bit 0x40000 is the top bit of slot 5. When it is clear, purchaseState is compared with
        // composer.changed, and when it is set, by instance.
        dirty = dirty or (if (if ((0x40000 and changed) == 0) composer.changed(purchaseState) else composer.changedInstance(purchaseState)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val base = androidx.compose.ui.Modifier
        val firstStateMatches = purchaseState == rh.a_2.a
        val greenBadgeState = rh.d_2.a
        val whiteTextState = rh.c_2.a
        val filledBadge: Boolean
        // rh.a_2, rh.b_2 and rh.e_2 give a filled badge, and rh.c_2 and rh.d_2 an unfilled one.
        // Any other value throws D2.c_2(false) before a node is emitted.
        if (!firstStateMatches && purchaseState != rh.b_2.a && purchaseState != rh.e_2.a) {
            if (purchaseState != whiteTextState && purchaseState != greenBadgeState) {
                throw D2.c_2(false)
            }
            filledBadge = false
        } else {
            filledBadge = true
        }
        // Only rh.d_2 gets the first color and every other state gets the second. For example,
        // rh.c_2 gives an unfilled badge in the second color with s_2.b text.
        val badgeColor = if (purchaseState == greenBadgeState) p0.L_2.d(4279680587L) else p0.L_2.d(4294887168L)
        val badgeTextColor = if (purchaseState == whiteTextState) s_2.b else if (purchaseState == greenBadgeState) s_2.b else s_2.d
        val fillWidth = androidx.compose.foundation.layout.c_2.a
        val filledModifier = modifier.then(fillWidth)
        composer.startReplaceGroup(-888031444)
        val shapesLocal = wj.i.c
        val shapes = composer.consume(shapesLocal) as wj.b_2
        composer.endReplaceGroup()
        val clippedModifier = k8.a_2.d(filledModifier, shapes.a)
        composer.startReplaceGroup(1957589226)
        val colors = composer.consume(wj.i.a) as wj.a_2
        composer.endReplaceGroup()
        val backgroundModifier = androidx.compose.foundation.a_2.b(clippedModifier, colors.f, p0.L_2.a)
        composer.startReplaceGroup(2075077616)
        // Slot 6 (mask 0x380000) equal to 0x100000 means onClick was reported changed, which
        // rebuilds the click wrapper.
        val onClickChanged = (0x380000 and dirty) == 1048576
        var rememberedClick = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (onClickChanged || rememberedClick === empty) {
            // The first argument of sh.a_2 is 0 here and 3 in PosterButton, with the same onClick
            // wrapping.
            rememberedClick = sh.a_2(0, onClick)
            composer.updateRememberedValue(rememberedClick)
        }
        val clickAction = rememberedClick as () -> Unit
        composer.endReplaceGroup()
        val clickableModifier = androidx.compose.foundation.a_2.e(backgroundModifier, null, false, clickAction, 7)
        val spacing = 20f
        val paddedModifier = androidx.compose.foundation.layout.a_2.l(clickableModifier, 0.0f, spacing, 1)
        val verticalArrangement = E.i.c
        val startAlignment = i0.b_2.m
        val columnPolicy = v_2.a(verticalArrangement, startAlignment, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnModifier = composer.materializeModifier(paddedModifier)
        val nodeFactory = H0.i.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = H0.i.e
        W.d_2.V(composer, columnPolicy, setMeasurePolicy)
        val setLocals = H0.i.d
        W.d_2.V(composer, columnLocals, setLocals)
        val setKeyHash = H0.i.f
        // Unlike IconImage, the key hash is written here before the modifier is set. The row and
        // the text column below keep this order.
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            n8.a_2.D(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = H0.i.c
        W.d_2.V(composer, columnModifier, setModifier)
        val rowPolicy = S_2.a(E.i.a, i0.b_2.j, composer, 0)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val rowModifier = composer.materializeModifier(fillWidth)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        W.d_2.V(composer, rowPolicy, setMeasurePolicy)
        W.d_2.V(composer, rowLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            n8.a_2.D(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        W.d_2.V(composer, rowModifier, setModifier)
        val rowScope = E.V_2.a
        // The text column gets weight factor 1.0f, which leaves the poster its own fixed size at
        // the row's end.
        val weightedModifier = A.c_2.H(base, 1.0f)
        val textColumnPolicy = v_2.a(verticalArrangement, startAlignment, composer, 0)
        val textColumnKeyHash = composer.compoundKeyHash
        val textColumnLocals = composer.currentCompositionLocalMap
        val textColumnModifier = composer.materializeModifier(weightedModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        W.d_2.V(composer, textColumnPolicy, setMeasurePolicy)
        W.d_2.V(composer, textColumnLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != textColumnKeyHash) {
            n8.a_2.D(textColumnKeyHash, composer, textColumnKeyHash, setKeyHash)
        }
        W.d_2.V(composer, textColumnModifier, setModifier)
        val titleModifier = androidx.compose.foundation.layout.a_2.l(base, spacing, 0.0f, 2).then(fillWidth)
        // Locale.ROOT makes uppercase independent of the device locale, so the title and buy text
        // map letters the same way everywhere.
        val locale = Locale.ROOT
        val upperTitle = title.uppercase(locale)
        val titleColor = s_2.d
        val titleSize = M2.u_2.w(16)
        val boldWeight = V0.k_2.e_3
        M0_2.a(upperTitle, titleModifier, titleColor, titleSize, null, boldWeight, null, 0L, null, null, M2.u_2.w(16), 2, false, 0, 0, null, null, composer,
            200112, 54, 127952)
        val badgeModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.n(base, 0.0f, 6f,
            spacing, 0.0f, 9), 160f, 0.0f, 2)
        composer.startReplaceGroup(-5920470)
        // The badge drawing lambda is kept until badgeColor or filledBadge changes.
        val badgeChanged = composer.changed(badgeColor) or composer.changed(filledBadge)
        var rememberedDraw = composer.rememberedValue()
        if (badgeChanged || rememberedDraw === empty) {
            rememberedDraw = sh.b_2(badgeColor, filledBadge)
            composer.updateRememberedValue(rememberedDraw)
        }
        val drawBadge = rememberedDraw as (Any?) -> Unit
        composer.endReplaceGroup()
        val drawnBadgeModifier = androidx.compose.ui.draw.a_2.a(badgeModifier, drawBadge)
        val badgeVerticalPadding = 2f
        val paddedBadgeModifier = androidx.compose.foundation.layout.a_2.m(drawnBadgeModifier, spacing, badgeVerticalPadding, spacing, badgeVerticalPadding)
        val upperBuyText = buyText.uppercase(locale)
        M0_2.a(upperBuyText, paddedBadgeModifier, badgeTextColor, M2.u_2.w(10), null, boldWeight, null, 0L, null, b1.g_2(3), 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 130512)
        // (dirty shr 9) and 0xe moves description's slot 3 (bits 10-12) into the callee's slot 0
        // (bits 1-3). For example, a dirty value holding 2048 gives 4, which the callee reads as
        // changed.
        M0_2.a(description, androidx.compose.foundation.layout.a_2.n(base, spacing, 8f, spacing, 0.0f, 8).then(fillWidth), p0.L_2.d(4287335307L),
            M2.u_2.w(14), null, null, null, 0L, null, null, 0L, 2, false, 0, 0, null, null, composer,
            ((dirty shr 9) and 0xe) or 0xdb0, 48, 129008)
        // This is the first of three p(true) calls, one for each composer.startReusableNode() above. Here the text
        // column closes, and after the poster the row and then the outer column close.
        composer.endNode()
        // rowScope.a aligns the poster with i0.b_2.k inside the row before its padding is added.
        val posterModifier = androidx.compose.foundation.layout.a_2.n(rowScope.a(i0.b_2.k, base), 0.0f, 0.0f, spacing, 0.0f, 11)
        composer.startReplaceGroup(-888031444)
        val posterShapes = composer.consume(shapesLocal) as wj.b_2
        composer.endReplaceGroup()
        // Here (dirty shr 6) and 0xe moves posterUrl's slot 2 into the callee's slot 0. For
        // example, 256 becomes 4.
        Z2.p_2.c(posterUrl, androidx.compose.foundation.layout.c_2.l(k8.a_2.d(posterModifier, posterShapes.a), 82f), F0.i.a, 0.0f, composer,
            (0xe and (dirty shr 6)) or 0x180030, 4024)
        composer.endNode()
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = Zi.u_2(modifier, title, posterUrl, description, buyText, purchaseState, onClick, changed, 1)
    }
}

/**
 * Shows a poster image in a clipped, clickable box. It sizes the box from a base Modifier, wraps
 * onClick, builds an AsyncImagePainter-based painter from posterUrl, and hands it to IconImage to
 * fill the box.
 */
fun PosterButton(modifier: Modifier?, posterUrl: String, onClick: () -> Unit, composer: Composer, changed: Int) {
    composer.startRestartGroup(685189388)
    // OR-ing 6 writes 011 into slot 0, so the modifier argument is never compared. The skip test
    // below therefore depends only on posterUrl and onClick.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(posterUrl)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.changedInstance(onClick)) 256 else 128)
    }
    val currentModifier: Modifier?
    if ((dirty and 0x93) == 146 && composer.skipping) {
        composer.skipToGroupEnd()
        currentModifier = modifier
    } else {
        val base = androidx.compose.ui.Modifier
        // The box is built from androidx.compose.ui.Modifier, not the modifier argument: c_2.f
        // with 64f, a_2.d with 1.5f, then a clip with L.e_2.b(12f).
        val shapedModifier = k8.a_2.d(androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.c_2.f(base, 64f),
            1.5f, false), L.e_2.b(12f))
        composer.startReplaceGroup(931626629)
        val onClickChanged = (dirty and 0x380) == 256
        var rememberedClick = composer.rememberedValue()
        if (onClickChanged || rememberedClick === androidx.compose.runtime.Composer.Empty) {
            rememberedClick = sh.a_2(3, onClick)
            composer.updateRememberedValue(rememberedClick)
        }
        val clickAction = rememberedClick as () -> Unit
        composer.endReplaceGroup()
        val clickableModifier = androidx.compose.foundation.a_2.e(shapedModifier, null, false, clickAction, 7)
        val boxPolicy = E.p_2.e(i0.b_2.a, false)
        val keyHash = composer.compoundKeyHash
        val locals = composer.currentCompositionLocalMap
        val boxModifier = composer.materializeModifier(clickableModifier)
        val nodeFactory = H0.i.b
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        W.d_2.V(composer, boxPolicy, H0.i.e)
        W.d_2.V(composer, locals, H0.i.d)
        val setKeyHash = H0.i.f
        if (composer.inserting || composer.rememberedValue() != keyHash) {
            n8.a_2.D(keyHash, composer, keyHash, setKeyHash)
        }
        W.d_2.V(composer, boxModifier, H0.i.c)
        val fillSize = androidx.compose.foundation.layout.c_2.c
        // Two replaceable groups wrap the painter creation and are closed by the two
        // endReplaceGroup calls below, in reverse order.
        composer.startReplaceableGroup(1998134191)
        composer.startReplaceableGroup(236159766)
        val transform = AsyncImagePainter.u
        val painterContentScale = F0.i.b
        val painter = Z2.p_2.f(posterUrl, Z2.p_2.e(q_2.a, composer), transform, null, painterContentScale, 1, composer)
        composer.endReplaceGroup()
        composer.endReplaceGroup()
        val imageContentScale = F0.i.a
        // After a full run, the restart lambda receives androidx.compose.ui.Modifier. After a skip
        // it receives the caller's modifier.
        currentModifier = base
        IconImage(painter, null, fillSize, null, imageContentScale, 0.0f, null, composer, 25008, 104)
        composer.endNode()
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.d = hh.a_2(currentModifier, posterUrl, onClick, changed, 1)
    }
}

/**
 * Puts the raw bits of first in the upper 32 bits and second in the lower 32. Masking second stops
 * its sign from filling the upper half. For example, -1.0f has raw bits 0xBF800000, which would
 * widen to 0xFFFFFFFFBF800000 without the mask. packFloats(1f, 2f) gives 0x3F80000040000000.
 */
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Throws IllegalArgumentException when the count from f_2.i(caller) differs from args.size, and
 * returns normally otherwise. The message states both numbers, for example "Callable expects 2
 * arguments, but 3 were provided.".
 */
fun checkArgumentCount(caller: ya.g_2?, args: Array<Any?>) {
    if (f_2.i(caller) != args.size) {
        throw IllegalArgumentException(M9.e0_2.k(StringBuilder("Callable expects ").append(f_2.i(caller))
            .append(" arguments, but "), args.size, " were provided."))
    }
}

fun centerOfSize(packedSize: Long): Long {
    // 9205357640488583168 is the packed value of an unspecified size
    if (packedSize == 9205357640488583168L) {
        throw IllegalStateException("Size is unspecified")
    }
    // Width comes from the upper 32 bits and height from the lower 32, each halved before j7.d_2.e
    // packs them. For example, a 100f by 40f size gives 50f and 20f.
    return j7.d_2.e(Float.fromBits((packedSize shr 32).toInt()) / 2.0f,
        Float.fromBits((packedSize and 0xffffffffL).toInt()) / 2.0f)
}

/**
 * Returns null when A0_2.c finds nothing. Otherwise it reads the Lazy in k, which computes it on
 * first access, and casts the value to Field.
 */
fun ua.w_2.toJavaField(): Field? {
    val property = A0_2.c(this)
    return if (property != null) (property.k as Lazy<*>).value as Field? else null
}

/**
 * `as?` returns null both when no function or member is found and when the member is not a Method,
 * such as a java.lang.reflect.Constructor.
 */
fun ua.f_2.toJavaMethod(): Method? {
    val function = A0_2.a(this)
    val member: Member? = function?.l()?.b()
    return member as? Method
}

/**
 * A null list gives an empty result. Null entries are skipped, while order and duplicate ids are
 * kept, so [a, null, a] gives ids [a, a].
 */
fun getRouteIds(routes: List<MediaRoute2Info?>?): ArrayList<String> {
    if (routes == null) {
        return ArrayList()
    }
    val routeIds = ArrayList<String>()
    for (route in routes) {
        if (route == null) {
            continue
        }
        routeIds.add(route.id)
    }
    return routeIds
}

/**
 * Copies a platform route's fields into an l2.m_2 builder Bundle, but only returns a descriptor
 * when the route's extras hold KEY_EXTRAS, KEY_DEVICE_TYPE and KEY_CONTROL_FILTERS. A null route
 * or any missing key gives null, and the filled bundle is then discarded.
 */
fun toRouteDescriptor(routeInfo: MediaRoute2Info?): l2.n_2? {
    if (routeInfo == null) {
        return null
    }
    val builder = l2.m_2(routeInfo.id, routeInfo.name.toString())
    val connectionState = routeInfo.connectionState
    val bundle = builder.a
    bundle.putInt("connectionState", connectionState)
    bundle.putInt("volumeHandling", routeInfo.volumeHandling)
    bundle.putInt("volumeMax", routeInfo.volumeMax)
    bundle.putInt("volume", routeInfo.volume)
    val extras = routeInfo.extras
    if (extras == null) {
        bundle.putBundle("extras", null)
    } else {
        // Bundle(extras) makes a new Bundle holding the same mappings, so later puts on the
        // route's Bundle don't reach this one.
        bundle.putBundle("extras", Bundle(extras))
    }
    bundle.putBoolean("enabled", true)
    bundle.putBoolean("canDisconnect", false)
    val deviceType: Int
    // Deduplication ids and the C_2.c route type are read only on API 34 and above. Below that
    // deviceType stays 0, so the extras' device type is used later.
    if (Build.VERSION.SDK_INT >= 34) {
        val deduplicationIds = C_2.b(routeInfo)
        bundle.putStringArrayList("deduplicationIds", ArrayList(deduplicationIds))
        // Maps the platform route type to the descriptor's device type
        deviceType = when (C_2.c(routeInfo)) {
            2 -> 12
            3 -> 13
            4 -> 14
            22 -> 20
            23 -> 21
            26 -> 22
            29 -> 24
            2000 -> 1000
            8 -> 3
            9 -> 16
            10 -> 23
            11 -> 17
            12 -> 18
            13 -> 19
            1001 -> 1
            1002 -> 2
            1003 -> 4
            1004 -> 5
            1005 -> 6
            1006 -> 7
            1007 -> 8
            1008 -> 9
            1009 -> 10
            // A route type missing from this table gives 0, which also hands the choice to
            // KEY_DEVICE_TYPE further down.
            1010 -> 11
            else -> 0
        }
    } else {
        deviceType = 0
    }
    val description = routeInfo.description
    if (description != null) {
        bundle.putString("status", description.toString())
    }
    val iconUri = routeInfo.iconUri
    if (iconUri != null) {
        bundle.putString("iconUri", iconUri.toString())
    }
    val routeExtras = routeInfo.extras
    if (routeExtras != null && routeExtras.containsKey("androidx.mediarouter.media.KEY_EXTRAS")
        && routeExtras.containsKey("androidx.mediarouter.media.KEY_DEVICE_TYPE")
        && routeExtras.containsKey("androidx.mediarouter.media.KEY_CONTROL_FILTERS")) {
        // This replaces the extras copied above with a copy of the nested KEY_EXTRAS bundle, or
        // with null when that entry isn't a Bundle.
        val innerExtras = routeExtras.getBundle("androidx.mediarouter.media.KEY_EXTRAS")
        if (innerExtras == null) {
            bundle.putBundle("extras", null)
        } else {
            bundle.putBundle("extras", Bundle(innerExtras))
        }
        // A mapped platform type wins. For example, 1001 stores 1, while an unmapped type stores
        // the KEY_DEVICE_TYPE value, which falls back to 0.
        bundle.putInt("deviceType", if (deviceType == 0) routeExtras.getInt("androidx.mediarouter.media.KEY_DEVICE_TYPE", 0) else deviceType)
        // A missing KEY_PLAYBACK_TYPE entry stores 1.
        bundle.putInt("playbackType", routeExtras.getInt("androidx.mediarouter.media.KEY_PLAYBACK_TYPE", 1))
        val controlFilters = routeExtras.getParcelableArrayList<IntentFilter>("androidx.mediarouter.media.KEY_CONTROL_FILTERS")
        // builder.a is only called when the KEY_CONTROL_FILTERS entry reads as a non-null list.
        if (controlFilters != null) {
            builder.a(controlFilters)
        }
        return builder.b()
    }
    return null
}
