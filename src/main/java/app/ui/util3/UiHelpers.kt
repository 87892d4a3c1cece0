/*
 * Collects unrelated helpers in one singleton: cached device form-factor checks, argument and
 * index checks, error routing to the current thread's uncaught-exception handler, span and UTF-8
 * text helpers, class-id builders, logging helpers and several Compose screens. Every Compose
 * function here follows one pattern. It opens a restart group and folds each argument's change
 * state into a dirty mask of three-bit slots. It skips the body when every slot reports unchanged
 * and the composer allows skipping; otherwise it emits nodes and remembered callbacks. It ends by
 * storing a restart object built from the same arguments in the scope that endRestartGroup
 * returns. FullscreenPlayer shows PlayerBottomSheet, and isLargeScreen reuses isTablet and its
 * cached field.
 */
package app.ui.util3

import B0.D_2
import Da.w_2
import E.S_2
import E.V_2
import E.v_2
import Hb.z_2
import I.A_2
import Jb.r_2
import M2.u_2
import M9.e0_2
import M9.s_2
import T.I0_2
import T.M0_2
import T.i0_2
import T.y_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import actions.ActionInvoker
import actions.CheckableRowRestart
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.net.NetworkRequest
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import androidx.compose.foundation.layout.HorizontalAlignElement
import controller.PlaybackProgress
import controller.PlayerController
import dialogs.PlayerDialogs
import app.download.DownloadActions
import androidx.compose.runtime.internal.rememberComposableLambda
import episodes.EpisodeAction
import episodes.EpisodeItemRestart
import helpers.AppHelpers
import images.PosterImages
import info.zalvirex.btv.R
import io.reactivex.Scheduler
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.K_2
import io.sentry.m1_2
import app.state.DispatchContent
import app.state.DispatchContentWithState
import items.PosterStateCallback
import legal.LegalLinksRestart
import p0.L_2
import p0.m_2
import playback.PlaybackConfig
import player.PlayerComponents
import playerscreen.DialogToggle
import playerscreen.FullscreenPlayerRestart
import playerscreen.PlayerContent
import progress.ProgressBars
import app.promise.PendingHandle
import app.promise.PendingRequest
import screens.ScreenRestart
import sheets.SheetBody
import sheets.SheetRestart
import sheets.SheetSlots
import sources.ScreenSource
import theme.AppShapes
import theme.AppTheme
import theme.ExtraColors
import theme.ThemeLocals
import utils.AppUtils
import app.playback.PlayerViewModel
import viewmodel.ViewModelAction
import viewmodel.ViewModelBiAction
import viewstate.PlayerScreenData
import viewstate.PlayerScreenError
import viewstate.PlayerScreenLoading
import viewstate.PlayerScreenState
import java.io.InputStream
import java.nio.charset.Charset
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import androidx.compose.ui.materializeModifier

object UiHelpers {
    const val ZERO_FLAG_B = 0
    /**
     * Inserts the elements one by one at consecutive positions through list.u, passing the same
     * updatePolicy and cache to every call. For example, index 3 with elements [a, b] calls u(3,
     * a) and then u(4, b) and returns true. An empty collection makes no call and returns false.
     * The returned flag only says whether the loop ran; it does not report what u did with each
     * element.
     */
    @JvmStatic
    fun access(list: s_2, index: Int, elements: Collection<*>, updatePolicy: J9.b_2, cache: MutableMap<Any?, Any?>): Boolean {
        var position = index
        var inserted = false
        for (element in elements) {
            list.u(position, element, updatePolicy, cache)
            inserted = true
            position++
        }
        return inserted
    }
    /**
     * Delegates to m with the ALL policy and a new, empty LinkedHashMap, so no cache entries are
     * shared between two calls.
     */
    @JvmStatic
    fun accessAll(list: s_2, index: Int, elements: Collection<*>): Boolean {
        return list.m(index, elements, J9.b_2.ALL, LinkedHashMap<Any?, Any?>())
    }
    /**
     * Caches the automotive check. null means not computed yet; the field is public, so setting it
     * back to null makes the next isAutomotive call query PackageManager again.
     */
    @JvmField
    var isAutomotive: Boolean? = null
    @Volatile
    @JvmField
    var instance: A_2? = null
    /**
     * The feature query runs only on the first call. Below API 26 (Build.VERSION_CODES.O) the
     * result is false without asking PackageManager. Later calls return the cached value, whatever
     * Context they receive.
     */
    @JvmStatic
    fun Context.isAutomotive(): Boolean {
        val pm: PackageManager = packageManager
        if (isAutomotive == null) isAutomotive =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && pm.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)
        return isAutomotive == true
    }
    /**
     * Caches the tablet check computed by Resources.isTablet; null means it has not run yet.
     * isLargeScreen also fills it indirectly.
     */
    @JvmField
    var isTablet: Boolean? = null
    const val ZERO_FLAG_C = 0
    /**
     * A null receiver returns false without reading or writing the cache. Otherwise the first call
     * stores true when the screen-layout size class is at most LARGE and the smallest width is at
     * least 600 dp. For example, a LARGE layout with smallestScreenWidthDp 720 gives true, and 480
     * gives false. An XLARGE layout gives false here but true in isLargeScreen. That first result
     * is then returned for every later Resources object.
     */
    @JvmStatic
    fun Resources?.isTablet(): Boolean {
        return if (this == null) false else {
            if (isTablet == null) {
                isTablet = (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) <=
                        Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        configuration.smallestScreenWidthDp >= 600
            }
            isTablet == true
        }
    }
    /**
     * Caches isLargeScreen. It is filled on the first call with non-null resources and then
     * reused.
     */
    @JvmField
    var isLargeScreen: Boolean? = null
    /**
     * Returns true when the size class is above LARGE, or when isTablet holds for the same
     * Resources. A null resources object returns false and leaves the cache untouched. The
     * short-circuit means isTablet is evaluated, and cached, only when the size class is LARGE or
     * below.
     */
    @JvmStatic
    fun Context.isLargeScreen(): Boolean = resources?.run {
        if (isLargeScreen == null) isLargeScreen =
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE ||
                    isTablet()
        isLargeScreen == true
    } ?: false
    /**
     * Caches the television check; null means it has not been evaluated yet.
     */
    @JvmField
    var isTelevision: Boolean? = null
    /**
     * Reports true when PackageManager has any one of the three listed features, evaluated left to
     * right and stopping at the first hit. The answer is computed once and reused afterwards.
     */
    @JvmStatic
    fun Context.isTelevision(): Boolean {
        val pm: PackageManager = packageManager
        if (isTelevision == null) isTelevision =
            pm.hasSystemFeature("com.google.android.tv") ||
                    pm.hasSystemFeature(PackageManager.FEATURE_TELEVISION) ||
                    pm.hasSystemFeature("android.software.leanback")
        return isTelevision == true
    }
    @JvmField
    var hardwareFlag: Boolean? = null
    @JvmField
    var softwareFlag: Boolean? = null
    @JvmField
    var formFactorFlag: Boolean? = null
    const val ZERO_FLAG_K = 0
    /**
     * Passes the context, the DEFAULT overflow constant from z_2 and the block to H2.i, and
     * returns whatever Ub.e_2.z produces from that result. No other state is involved.
     */
    @JvmStatic
    fun produceFlow(context: CoroutineContext, block: Function2<*, *, *>): i1.k_2 {
        val overflow = z_2.DEFAULT
        return Ub.e_2.z(H2.i(context, overflow, block))
    }
    /**
     * Logs at DEBUG with the "%s is not %s" pattern, using the hint's runtime class name and the
     * expected class name. For example, hint "abc" and Integer::class.java give "java.lang.String
     * is not java.lang.Integer". A null hint prints the literal word Hint instead of a class name.
     */
    @JvmStatic
    fun logCastFailure(expectedClass: Class<*>, hint: Any?, logger: K_2) {
        logger.l(m1_2.DEBUG, "%s is not %s", if (hint != null) hint.javaClass.canonicalName else "Hint", expectedClass.canonicalName)
    }
    /**
     * Routes an error that no consumer can receive. A null receiver is replaced by a
     * NullPointerException that explains null values. The error is printed and then handed
     * directly to the current thread's uncaught-exception handler, so it is never swallowed here.
     */
    @JvmStatic
    fun Throwable?.reportUndeliverableError() {
        var unhandledError: Throwable = this ?: NullPointerException("onError called with null. Null values are generally not " +
                "allowed in 2.x operators and sources.")
        // Six exception types pass through unchanged: p9.d_2, p9.c_2, p9.b_2,
        // IllegalStateException, NullPointerException and IllegalArgumentException. Any other
        // Throwable, such as an IOException, is wrapped in w_2, whose message includes the
        // original's text and which also receives the original as its second argument.
        if (unhandledError !is p9.d_2 && unhandledError !is p9.c_2 && unhandledError !is IllegalStateException &&
                unhandledError !is NullPointerException && unhandledError !is IllegalArgumentException &&
                unhandledError !is p9.b_2) {
            unhandledError = w_2("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github." +
                    "com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $unhandledError", unhandledError)
        }
        // The stack trace is printed before the handler runs, so the output appears even if the
        // handler terminates the thread or process.
        unhandledError.printStackTrace()
        Thread.currentThread().run { uncaughtExceptionHandler.uncaughtException(this, unhandledError) }
    }
    /**
     * Reads the whole stream into a String using the charset held in Eb.a_2.a. The outer use
     * closes the InputStream and the inner use closes the source from o3.a_2, also when decoding
     * throws.
     */
    @JvmStatic
    fun InputStream.readStreamAsString(): String = use { input ->
        val charset: Charset = Eb.a_2.a
        o3.a_2.k(o3.a_2.Q(input)).use { source ->
            source.V(charset)
        }
    }
    /**
     * Removes the first element equal to value and returns whether one was found. indexOf
     * returning -1 gives false without any native call. Otherwise the pointer from a() is cast to
     * LongPointerWrapper and its raw address is passed with the index to the Realm native list
     * erase. Only that first match is removed; later duplicates stay in the list.
     */
    @JvmStatic
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun s_2.removeFromRealmList(value: Any?): Boolean = indexOf(value).let { index -> if (index == -1) false else {
        val pointer: NativePointer = a()
        val address = (pointer as LongPointerWrapper).ptr
        realmcJNI.realm_list_erase(address, index.toLong())
        true
    } }
    /**
     * Resets two numeric fields of the entry and strips text-size spans from its text. k gets the
     * -3.4028235E38f marker and j gets Int.MIN_VALUE. If a is a plain String, and so not Spanned,
     * only those two fields change.
     */
    @JvmStatic
    fun clearSizeSpans(entry: W4.a_2) {
        entry.k = -3.4028235E38f
        entry.j = Int.MIN_VALUE
        if (entry.a is Spanned) {
            // Read-only Spanned text is copied into a SpannableString first, because spans can
            // only be removed from a Spannable. The copy replaces entry.a, so the entry ends up
            // holding new text.
            if (entry.a !is Spannable)
                entry.a = SpannableString.valueOf(entry.a)
            val spannable = entry.a as Spannable
            // Asking for spans of type Any returns every span over the whole text. Only
            // AbsoluteSizeSpan and RelativeSizeSpan are removed; color, style and every other span
            // are kept in place.
            for (s in spannable.getSpans(0, spannable.length, Any::class.java)) {
                if (s is AbsoluteSizeSpan || s is RelativeSizeSpan)
                    spannable.removeSpan(s)
            }
        }
    }
    /**
     * Builds a w_2 whose message repeats the consumer's binary class name twice and sends it
     * through reportUndeliverableError. The error therefore reaches the thread's
     * uncaught-exception handler and is never thrown to the caller of this method.
     */
    @JvmStatic
    fun rejectMultipleSubscription(consumerClass: Class<*>) {
        val canonicalName = consumerClass.name
        w_2("It is not allowed to subscribe with a(n) $canonicalName multiple times. Please create a fresh instance of $canonicalName and subscribe that to the target source instead.")
            .reportUndeliverableError()
    }
    // Mode 0 scales by primaryScale, mode 1 by secondaryScale, mode 2 keeps the value as it is.
    @JvmStatic
    fun scaleByOrientation(mode: Int, secondaryScale: Int, primaryScale: Int, value: Float): Float {
        // -3.4028235E38f acts as a marker value. If it comes in as value, it is returned before
        // the mode is examined, and any mode other than 0, 1 or 2 also returns it. For example,
        // mode 0 with primaryScale 2 and value 1.5f gives 3.0f, while mode 7 gives the marker.
        if (value == -3.4028235E38f) return -3.4028235E38f
        return when (mode) {
            0 -> value * primaryScale
            1 -> value * secondaryScale
            2 -> value
            else -> -3.4028235E38f
        }
    }
    /**
     * errorResult and ok build a PendingRequest with exactly one side set: the error goes in the
     * second position with a null result, and a success puts the result first with a null error.
     */
    @JvmStatic
    fun errorResult(error: PendingHandle): PendingRequest = PendingRequest(null, error)
    @JvmStatic
    fun ok(result: Any?): PendingRequest = PendingRequest(result, null)
    // Builds the value-to-key map; the result is not kept.
    @JvmStatic
    fun LinkedHashMap<*, *>.invertMap() {
        this.entries.associateBy({ it.value }, { it.key })
    }
    /**
     * Derives a new id under the package held in bb.i.a by prepending "U" to the string from
     * classId.f().c(). For example, if that string is "Int", the new short name is "UInt". The
     * package of the input id is not carried over.
     */
    @JvmStatic
    fun toUnsignedClassId(classId: bb.b_2): bb.b_2 = bb.b_2(bb.i.a, bb.f_2.e("U" + classId.f().c()))
    /**
     * Draws a checkbox row through androidx.compose.material3.d_2.a. Argument slots in changed
     * occupy three bits each, starting at bit 1: modifier at bits 1 to 3, isChecked at 4 to 6,
     * enabled at 7 to 9 and onCheckedChange at 10 to 12. defaults bit 2 (value 4) means enabled
     * was not supplied.
     */
    @JvmStatic
    fun CheckableRow(
        modifier: androidx.compose.ui.Modifier,
        isChecked: Boolean,
        enabled: Boolean,
        onCheckedChange: Function1<*, *>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var isEnabled = enabled
        composer.startRestartGroup(1115727673)
        // A slot already non-zero in changed is trusted as the caller's state. Only an empty slot
        // is filled by asking the composer, writing 4 when the value differs from the last
        // composition and 2 when it is the same.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(isChecked)) 32 else 16)
        }
        // When enabled uses its default, its slot is forced to 0x180, both bits, and the composer
        // is not asked, because the value used is fixed to true.
        val enabledDefault = defaults and 4
        if (enabledDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(isEnabled)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onCheckedChange)) 2048 else 1024)
        }
        // 0x493 selects bit 0 and the lower bit of slots 0..3. 1170 = 0x492 means all four slots
        // hold the bit written on false and bit 0 is clear. Only then, and only when composer.skipping
        // is true, does the body not run.
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The default for enabled is applied only on this path. After a skip, isEnabled keeps
            // the passed value, and that is what the restart object receives.
            isEnabled = if (enabledDefault != 0) true else isEnabled
            // Sixteen colors are gathered for the I0_2 constructor: direct theme colors, copies
            // faded through p0.s_2.b at 0.6f, and token colors from y_2.d. Their order in the
            // constructor call must stay as it is, because I0_2 takes them by position.
            val checkmark = AppTheme.colors(composer).checkmarkColor
            val accent = AppTheme.colors(composer).accentColor
            val accentBorder = AppTheme.colors(composer).accentColor
            val muted = AppTheme.colors(composer).mutedColor
            val outline = AppTheme.colors(composer).outlineColor
            val mutedBorder = AppTheme.colors(composer).mutedColor
            val fadedMuted = p0.s_2.b(0.6f, AppTheme.colors(composer).mutedColor)
            val fadedOutline = p0.s_2.b(0.6f, AppTheme.colors(composer).outlineColor)
            val fadedOutlineBorder = p0.s_2.b(0.6f, AppTheme.colors(composer).outlineColor)
            val fadedMutedBox = p0.s_2.b(0.6f, AppTheme.colors(composer).mutedColor)
            val fadedOutlineBox = p0.s_2.b(0.6f, AppTheme.colors(composer).outlineColor)
            val fadedMutedBorder = p0.s_2.b(0.6f, AppTheme.colors(composer).mutedColor)
            val tokenCheckmark = y_2.d(11, composer)
            val tokenBorder = y_2.d(39, composer)
            val fadedToken = p0.s_2.b(0.38f, y_2.d(18, composer))
            val colorSchemeLocal = y_2.a
            // The two disabled colors come from a 0.38f-faded token color combined by L_2.m with
            // the p field of the color-scheme object read from y_2.a. They sit at positions 12 and
            // 16 of the color list.
            val disabledCheckmark = L_2.m(fadedToken, (composer.consume(colorSchemeLocal) as T.w_2).p)
            val disabledBorder = L_2.m(p0.s_2.b(0.38f, y_2.d(39, composer)), (composer.consume(colorSchemeLocal) as T.w_2).p)
            val checkboxColors = I0_2(checkmark, accent, accentBorder, tokenCheckmark, muted, outline, mutedBorder, tokenBorder,
                fadedMuted, fadedOutline, fadedOutlineBorder, disabledCheckmark, fadedMutedBox, fadedOutlineBox, fadedMutedBorder,
                disabledBorder)
            val shifted = dirty shl 6
            // The flags move each slot to the position of the matching callee argument. For
            // example, isChecked changed (32) shifted right by 3 gives 4 in slot 0, and
            // onCheckedChange changed (2048) shifted right by 6 gives 32 in slot 1. Modifier 4
            // shifted left by 6 gives 256 in slot 2, and enabled 256 shifted left by 6 gives 16384
            // in slot 4.
            androidx.compose.material3.d_2.a(isChecked, onCheckedChange, modifier, null, isEnabled, checkboxColors, null, composer,
                ((dirty shr 3) and 0xe) or ((dirty shr 6) and 0x70) or (shifted and 0x380) or (shifted and 0xe000))
        }
        // endRestartGroup returns null when nothing can trigger recomposition, and then no restart
        // object is stored. Otherwise the object receives the original changed and defaults, so a
        // later restart repeats the same slot and default checks.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = CheckableRowRestart(modifier, isChecked, isEnabled, onCheckedChange, changed, defaults)
        }
    }
    /**
     * Draws a poster tile with an optional overlay image and an optional rating badge. Slots in
     * changed are: modifier at bits 1 to 3, posterUrl at 4 to 6, overlayUrl at 7 to 9, rating at
     * 10 to 12, selected at 13 to 15 and onClick at 16 to 18. defaults bit 4 (0x10) means selected
     * was not supplied.
     */
    @JvmStatic
    fun TeaserPoster(
        modifier: androidx.compose.ui.Modifier,
        posterUrl: String,
        overlayUrl: String?,
        rating: String?,
        selected: Boolean,
        onClick: Function0<*>?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        var isSelected = selected
        // Every composer.startReusableNode() in this method is closed by one composer.endNode(), and every
        // composer.startReplaceGroup(key) by one composer.endReplaceGroup(). New branches must keep both kinds of pair
        // balanced, including when rating or overlayUrl is null.
        composer.startRestartGroup(-1279142893)
        // The modifier slot is forced to 6 without asking the composer, and bit 1 of that value is
        // set, so this slot never prevents a skip.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(posterUrl)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(overlayUrl)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(rating)) 2048 else 1024)
        }
        // With selected left at its default, its slot is forced to 0x6000 and the body later uses
        // false in place of the passed value.
        val selectedDefault = defaults and 0x10
        if (selectedDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(isSelected)) 16384 else 8192)
        }
        // onClick is compared by instance. A null lambda is a valid value here and only changes
        // whether the click modifier is built.
        val dirtyAll = if ((0x30000 and changed) == 0) dirty or (if (composer.changedInstance(onClick)) 131072 else 65536) else dirty
        val restartModifier: androidx.compose.ui.Modifier
        // 0x12493 covers bit 0 and the lower bit of the six slots. 74898 is 0x12492, the pattern
        // in which every slot holds its unchanged bit and bit 0 is clear. Any slot that reports a
        // change runs the body.
        if ((0x12493 and dirtyAll) == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
            restartModifier = modifier
        } else {
            // The body starts from the bare Modifier object, and the modifier argument is not read
            // on this path. After the body runs, the restart object receives the bare Modifier;
            // after a skip it receives the passed one.
            val root = androidx.compose.ui.Modifier
            if (selectedDefault != 0) {
                isSelected = false
            }
            val sized = k8.a_2.d(androidx.compose.foundation.layout.c_2.p(root, P5.b_2.p(R.dimen.teaser_poster_width, composer)),
                AppTheme.shapes(composer).card)
            val background = AppTheme.colors(composer).surfaceColor
            val rectangle = L_2.a
            val posterFrame = androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.a_2.b(sized, background, rectangle),
                0.6918919f, false)
            composer.startReplaceGroup(-1736387826)
            val empty = androidx.compose.runtime.Composer.Empty
            val clickModifier: androidx.compose.ui.Modifier
            // With a null onClick the tile gets no click modifier. The inner replace group, and
            // the remembered ActionInvoker in it, exist only while onClick is non-null.
            if (onClick != null) {
                composer.startReplaceGroup(-1736386600)
                val clickChanged = (0x70000 and dirtyAll) == 131072
                var clickAction = composer.rememberedValue()
                // A new ActionInvoker is stored with e0 only when the onClick slot holds 131072 or
                // composer.rememberedValue() returned the androidx.compose.runtime.Composer.Empty marker. Otherwise the stored one is reused.
                if (clickChanged || clickAction === empty) {
                    clickAction = ActionInvoker(16, onClick)
                    composer.updateRememberedValue(clickAction)
                }
                val onPosterClick = clickAction as Function0<*>
                composer.endReplaceGroup()
                clickModifier = androidx.compose.foundation.a_2.e(root, null, false, onPosterClick, 7)
            } else {
                clickModifier = root
            }
            composer.endReplaceGroup()
            val boxModifier = posterFrame.then(clickModifier)
            val defaultAlignment = i0.b_2.a
            val boxPolicy = E.p_2.e(defaultAlignment, false)
            // Each node uses the same emission sequence. The node is created when inserting and
            // reused otherwise; the layout policy, the composition locals and the materialized
            // modifier are set on it; and the key-hash setter runs only on insertion or when the
            // remembered value no longer equals compoundKeyHash.
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(boxModifier)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = H0.i.e
            W.d_2.V(composer, boxPolicy, setPolicy)
            val setLocals = H0.i.d
            W.d_2.V(composer, locals, setLocals)
            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                n8.a_2.D(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, materialized, setModifier)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            AppTheme.dimensions(composer)
            val fadedPoster = ji.v_2.d(fillMaxSize, 0.86f)
            val scale = F0.i.a
            // The callback built from isSelected is replaced only when the selected slot holds
            // 16384, meaning the composer reported a new value, or when nothing was remembered
            // yet. A slot forced by the default never holds 16384, so it keeps the first callback.
            composer.startReplaceGroup(1246496885)
            val selectedChanged = (0xe000 and dirtyAll) == 16384
            var stateCallback = composer.rememberedValue()
            if (selectedChanged || stateCallback === empty) {
                stateCallback = PosterStateCallback(isSelected, 1)
                composer.updateRememberedValue(stateCallback)
            }
            val onPosterState = stateCallback as Function1<*, *>
            composer.endReplaceGroup()
            // (dirtyAll shr 3) and 0xe moves the posterUrl slot into the callee's first slot. For
            // example, a changed posterUrl (32) becomes 4. The constant 0x30 sets the callee's
            // second slot.
            PosterImages.posterWithCallback(posterUrl, fadedPoster, null, null, onPosterState, composer,
                ((dirtyAll shr 3) and 0xe) or 0x30, 64248)
            composer.startReplaceGroup(1246513492)
            // The overlay image is drawn only for a non-null overlayUrl. Its slot moves down by 6
            // bits, so a changed overlayUrl (256) arrives as 4 in the callee's first slot.
            if (overlayUrl != null) {
                PosterImages.poster(overlayUrl, fillMaxSize, scale, 0.0f, composer, ((dirtyAll shr 6) and 0xe) or 0x1801b0, 4024)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(1246523988)
            // A non-null rating opens two nested nodes, a badge box holding a row with the star
            // icon and the text. Both nodes are closed at the end of this branch, before the
            // replace group ends.
            if (rating != null) {
                val badgePadding = 5f
                val badge = androidx.compose.foundation.a_2.b(k8.a_2.d(androidx.compose.foundation.layout.a_2.n(root, badgePadding,
                    badgePadding, 0.0f, 0.0f, 12), AppTheme.shapes(composer).badge), p0.s_2.b(0.76f, AppTheme.colors(composer).surfaceColor),
                    rectangle)
                val badgePolicy = E.p_2.e(defaultAlignment, false)
                val badgeKeyHash = composer.compoundKeyHash
                val badgeLocals = composer.currentCompositionLocalMap
                val badgeMaterialized = composer.materializeModifier(badge)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, badgePolicy, setPolicy)
                W.d_2.V(composer, badgeLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != badgeKeyHash) {
                    n8.a_2.D(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
                }
                W.d_2.V(composer, badgeMaterialized, setModifier)
                val rowPadding = androidx.compose.foundation.layout.a_2.m(root, badgePadding, 1f, 6f, 1.5f)
                val rowAlignment = i0.b_2.k
                val rowPolicy = S_2.a(E.i.a, rowAlignment, composer, 48)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materializeModifier(rowPadding)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, rowPolicy, setPolicy)
                W.d_2.V(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    n8.a_2.D(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                W.d_2.V(composer, rowMaterialized, setModifier)
                val starModifier = androidx.compose.foundation.layout.c_2.f(androidx.compose.foundation.layout.c_2.p(root,
                    P5.b_2.p(R.dimen.star_rating_star_width, composer)), P5.b_2.p(R.dimen.star_rating_star_height, composer))
                val starPainter = u_2.H(R.drawable.ic_new_star, composer, 6)
                val starTint = L2.G_2.n(R.color.primaryVariantColor, composer)
                // The star tint filter depends on the OS version. API 29 and later take it from
                // m_2.a; older releases build a PorterDuffColorFilter from the color and mode
                // converted by L_2.C and L_2.F. Both paths pass the same color and mode 5 into
                // p0.l_2.
                je.e_2.b(starPainter, null, starModifier, null, null, 0.0f,
                    p0.l_2(starTint, 5,
                        if (Build.VERSION.SDK_INT >= 29) m_2.a.a(starTint, 5) else PorterDuffColorFilter(L_2.C(starTint), L_2.F(5))),
                    composer, 48, 56)
                // The rating text receives its own slot shifted down by 9 bits. A changed rating
                // (2048) becomes 4 in the callee's first slot. The same text size is passed twice,
                // at the fourth argument and again at the eleventh.
                M0_2.a(rating, androidx.compose.foundation.layout.a_2.n(root, 2f, 0.0f, 0.0f, 0.0f, 14), p0.s_2.d,
                    u_2.G(P5.b_2.p(R.dimen.star_rating_title_size, composer), 4294967296L), null, null, null, 0L, null,
                    null, u_2.G(P5.b_2.p(R.dimen.star_rating_title_size, composer), 4294967296L), 0, false, 0, 0, null,
                    null, composer, ((dirtyAll shr 9) and 0xe) or 0x1b0, 0, 130032)
                // The first endNode closes the row and the second closes the badge box, in the
                // reverse of the order they were opened.
                composer.endNode()
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the outer poster box opened with composer.startReusableNode() above.
            composer.endNode()
            restartModifier = root
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart object repeats all six arguments with the original changed and defaults.
            // It receives isSelected, which is false when the default was applied in the body.
            restartScope.d = DispatchContentWithState(restartModifier, posterUrl, overlayUrl, rating, isSelected, onClick, changed, defaults)
        }
    }
    /**
     * Draws a padded column: a centered poster, two text blocks and a centered button that calls
     * onClick. Slots are modifier at bits 1 to 3, packagePosterUrl at 4 to 6, packageDetails at 7
     * to 9, packageAboutFilm at 10 to 12 and onClick at 13 to 15. The function takes no defaults
     * mask.
     */
    @JvmStatic
    fun PackageCard(
        modifier: androidx.compose.ui.Modifier,
        packagePosterUrl: String,
        packageDetails: String,
        packageAboutFilm: String,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(1106540214)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(packagePosterUrl)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(packageDetails)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(packageAboutFilm)) 2048 else 1024)
        }
        val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onClick)) 16384 else 8192) else dirty
        // 0x2493 covers bit 0 and the lower bit of the five slots, and 9362 is 0x2492, the pattern
        // for all of them unchanged. Skipping also needs composer.skipping to be true.
        if ((dirtyAll and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val root = androidx.compose.ui.Modifier
            val cardColor = L_2.d(4281940024L)
            composer.startReplaceGroup(-888031444)
            // The shapes are read from ThemeLocals.LOCAL_SHAPES inside their own replace group.
            // The cast to AppShapes assumes whatever is provided there is of that type.
            val shapes = composer.consume(ThemeLocals.LOCAL_SHAPES) as AppShapes
            composer.endReplaceGroup()
            // Unlike TeaserPoster, this function draws on the passed modifier: the card background
            // and the padding of 16 on three sides and 12 on the bottom are added on top of it.
            val background = androidx.compose.foundation.a_2.b(modifier, cardColor, shapes.card)
            val padding = 16f
            val padded = androidx.compose.foundation.layout.a_2.m(background, padding, padding, padding, 12f)
            val columnPolicy = v_2.a(E.i.c, i0.b_2.m, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(padded)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, columnPolicy, H0.i.e)
            W.d_2.V(composer, locals, H0.i.d)
            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                n8.a_2.D(keyHash, composer, keyHash, setKeyHash)
            }
            W.d_2.V(composer, materialized, H0.i.c)
            val posterModifier = androidx.compose.foundation.layout.c_2.l(root, 80f)
            val horizontalCenter = i0.b_2.n
            // The poster URL slot moves down by 3 bits into the callee's first slot. For example,
            // 32 becomes 4.
            PosterImages.poster(packagePosterUrl, posterModifier.then(HorizontalAlignElement(horizontalCenter)), null, 0.0f, composer,
                ((dirtyAll shr 3) and 0xe) or 0x30, 4088)
            val topPadding = 4f
            val detailsPadding = androidx.compose.foundation.layout.a_2.n(root, 0.0f, topPadding, 0.0f, 0.0f, 13)
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            val detailsModifier = detailsPadding.then(fillMaxWidth)
            val fontSize = u_2.w(16)
            val textColor = p0.s_2.d
            // Each text receives only its own slot: packageDetails is shifted by 6 and
            // packageAboutFilm by 9, both landing in the first callee slot with mask 0xe. A
            // changed value (256 or 2048) arrives as 4.
            M0_2.a(packageDetails, detailsModifier, textColor, fontSize, null, null, null, 0L, null, b1.g_2(3), 0L, 0, false, 0, 0, null,
                null, composer, ((dirtyAll shr 6) and 0xe) or 0xdb0, 0, 130544)
            M0_2.a(packageAboutFilm, androidx.compose.foundation.layout.a_2.n(root, 0.0f, topPadding, 0.0f, 0.0f, 13).then(fillMaxWidth),
                textColor, u_2.w(16), null, null, null, 0L, null, b1.g_2(3), 0L, 0, false, 0, 0, null, null, composer,
                ((dirtyAll shr 9) and 0xe) or 0xdb0, 0, 130544)
            val buttonModifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.a_2.n(root, 0.0f,
                topPadding, 0.0f, 0.0f, 13).then(HorizontalAlignElement(horizontalCenter)), 0.0f, 42f, 1)
            val buttonText = U2.f_2.C(R.string.about_package, composer)
            composer.startReplaceGroup(-1124317741)
            // The ActionInvoker is rebuilt only when the onClick slot holds 16384, its changed
            // bit, or when nothing was remembered yet. Otherwise the button keeps the earlier
            // invoker.
            val clickChanged = (dirtyAll and 0xe000) == 16384
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === androidx.compose.runtime.Composer.Empty) {
                clickAction = ActionInvoker(5, onClick)
                composer.updateRememberedValue(clickAction)
            }
            val onButtonClick = clickAction as Function0<*>
            composer.endReplaceGroup()
            z0.c_2.b(buttonModifier, buttonText, false, false, 0L, 0L, 0L, 0L, null, null, onButtonClick, composer, 0, 0, 1020)
            // Closes the column node opened before the poster. Every earlier child call emits its
            // own nodes, so this endNode matches only that column.
            composer.endNode()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart object stores changed together with a literal 0 in the last position;
            // this function has no defaults mask.
            restartScope.d = DispatchContent(modifier, packagePosterUrl, packageDetails, packageAboutFilm, onClick, changed, 0)
        }
    }
    // Number of bytes the string takes in UTF-8; an unpaired surrogate counts as one byte.
    @JvmStatic
    fun String.utf8Length(): Long {
        val length = this.length
        if (length < 0) throw IllegalArgumentException("endIndex < beginIndex: $length < 0")
        if (length > this.length) throw IllegalArgumentException("endIndex > string.length: $length > ${this.length}")
        var result = 0L
        var index = 0
        // Each char is classified in turn. For example, "aé€" followed by a surrogate-pair emoji
        // gives 1 + 2 + 3 + 4 = 10. The pair case advances two chars, so the low surrogate is not
        // counted again.
        while (index < length) {
            val c = this[index]
            when {
                c < '\u0080' -> result += 1L
                c < '\u0800' -> result += 2L
                c < '\ud800' || c > '\udfff' -> result += 3L
                else -> {
                    val low = if (index + 1 < length) this[index + 1] else '\u0000'
                    if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                        result += 4L
                        index += 2
                        continue
                    }
                    result += 1L
                }
            }
            index++
        }
        return result
    }
	/**
	 * Builds an id in the package held in bb.i.a with the short name taken from name. otherClassId
	 * and mapClassId do the same with bb.i.c and bb.i.b.
	 */
	@JvmStatic
	fun rootClassId(name: String): bb.b_2 {
	    return bb.b_2(bb.i.a, bb.f_2.e(name))
	}
	@JvmStatic
	fun otherClassId(name: String): bb.b_2 {
	    return bb.b_2(bb.i.c, bb.f_2.e(name))
	}
	@JvmStatic
	fun mapClassId(name: String): bb.b_2 {
	    return bb.b_2(bb.i.b, bb.f_2.e(name))
	}
	/**
	 * Takes the package from base.a and joins name.c() with base.f().c(), in that order, to form
	 * the short name. For example, strings "Entry" and "Map" would give "EntryMap".
	 */
	@JvmStatic
	fun nestedClassId(name: bb.f_2): bb.b_2 { val base = bb.i.k; return bb.b_2(base.a, bb.f_2.e(name.c() + base.f().c())) }
    // Suspends until the producer channel is closed, then runs the block.
    @JvmStatic
    suspend fun awaitClose(scope: Jb.s_2, block: Function0<*>) {
        // The element under the key Hb.v_2.b in the current coroutine context is compared by
        // identity with scope. Calling this from any other coroutine throws IllegalStateException
        // before anything is suspended.
        if (kotlin.coroutines.coroutineContext[Hb.v_2.b] !== scope) {
            throw IllegalStateException("awaitClose() can only be invoked from the producer context")
        }
        // The finally block runs block whether the suspension ends normally or with an exception
        // such as cancellation, so the callback is not lost when the coroutine is cancelled.
        try {
            suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                val cancellable = Hb.k_2(1, continuation.intercepted())
                cancellable.s()
                (scope as r_2).g0(D_2(cancellable, 5))
                cancellable.r()
            }
        } finally {
            block.invoke()
        }
    }
    /**
     * Runs the callable and passes its result with a null-result message to r9.f_2.b before
     * casting it to Scheduler. Any Throwable from the call, the check or the cast is passed to
     * E9.g_2.d, and whatever that returns is thrown.
     */
    @JvmStatic
    fun callScheduler(callable: Callable<*>): Scheduler {
        try {
            val scheduler = callable.call()
            r9.f_2.b(scheduler, "Scheduler Callable result can't be null")
            return scheduler as Scheduler
        } catch (error: Throwable) {
            throw E9.g_2.d(error)
        }
    }
	/**
	 * Accepts 0 up to and including size, so with size 3 the index 3 passes. Negative values and
	 * values above size throw IndexOutOfBoundsException.
	 */
	@JvmStatic
	fun checkPositionIndex(index: Int, size: Int) {
	    if (index !in 0..size) {
	        throw IndexOutOfBoundsException("index: $index, size: $size")
	    }
	}
	/**
	 * The bounds are checked first and the order second. With size 5, (-1, 2) and (3, 6) throw
	 * IndexOutOfBoundsException, while (3, 2) throws IllegalArgumentException. Equal indices such
	 * as (2, 2) pass as an empty range.
	 */
	@JvmStatic
	fun checkRangeIndices(fromIndex: Int, toIndex: Int, size: Int) {
	    if (fromIndex < 0 || toIndex > size) {
	        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
	    }
	    if (fromIndex > toIndex) {
	        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
	    }
	}
	/**
	 * Throws NullPointerException for null and does nothing otherwise. checkProvidesReturn follows
	 * the same rule with a different message.
	 */
	@JvmStatic
	fun checkComponentReturn(value: Any?) {
	    if (value == null) {
	        throw NullPointerException("Cannot return null from a non-@Nullable component method")
	    }
	}
	/**
	 * Unlike checkPositionIndex, size itself is rejected: with size 3 only 0, 1 and 2 pass. A size
	 * of 0 rejects every index.
	 */
	@JvmStatic
	fun checkElementIndex(index: Int, size: Int) {
	    if (index !in 0..<size) {
	        throw IndexOutOfBoundsException("index: $index, size: $size")
	    }
	}
	@JvmStatic
	fun checkProvidesReturn(value: Any?) {
	    if (value == null) {
	        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
	    }
	}
    /**
     * Reads the state from viewModel.uiState through W.d_2.w and picks one of three layouts.
     * PlayerScreenData draws the player details and optional downloads panel, PlayerScreenLoading
     * draws the loading content and PlayerScreenError draws the error screen.
     */
    @JvmStatic
    fun PlayerScreen(viewModel: PlayerViewModel, composer: Composer, changed: Int) {
        composer.startRestartGroup(2133211029)
        // viewModel is the only slot. With mask 3, the body is skipped when the slot holds 2 (its
        // false bit), bit 0 is clear, and composer.skipping is true.
        if (((if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed) and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = W.d_2.w(viewModel.uiState, composer).value as PlayerScreenState
            // The data, loading and error branches each use a different replace-group key, so
            // switching between states replaces the earlier content instead of reusing its slots.
            if (state is PlayerScreenData) {
                composer.startReplaceGroup(-1666822912)
                val remembered = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // The scope is created through y.i.c only when composer.rememberedValue() returned the empty
                // marker. After that the stored object is read back.
                val scope = ((if (remembered === empty) y.i.c(W.d_2.A(composer), composer) else remembered) as W.w_2).a
                composer.startReplaceGroup(-1023599643)
                // Every ViewModelAction here is rebuilt when either the scope or the viewModel
                // instance changes, or when nothing was remembered yet. The last constructor
                // argument, 0 to 4, tells the actions apart.
                val backChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                var backAction = composer.rememberedValue()
                if (backChanged || backAction === empty) {
                    backAction = ViewModelAction(scope, viewModel, 0)
                    composer.updateRememberedValue(backAction)
                }
                val onBack = backAction as Function0<*>
                composer.endReplaceGroup()
                // onBack is passed to u_2.a together with false. Because onBack is remembered, the
                // same object is passed while the scope and viewModel stay the same.
                u_2.a(false, onBack, composer, 0, 1)
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val boxPolicy = E.p_2.e(i0.b_2.a, false)
                val keyHash = composer.compoundKeyHash
                val locals = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(fillMaxSize)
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
                W.d_2.V(composer, materialized, H0.i.c)
                // The title, subtitle, progress and controller are read from the current
                // PlayerScreenData snapshot. A newer state reaches them only when this function
                // runs again.
                val title = state.title
                val subtitle = state.subtitle
                val progress = state.progress
                val playerController = state.playerController
                composer.startReplaceGroup(-794414137)
                val firstChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                var firstAction = composer.rememberedValue()
                if (firstChanged || firstAction === empty) {
                    firstAction = ViewModelAction(scope, viewModel, 1)
                    composer.updateRememberedValue(firstAction)
                }
                val onFirstAction = firstAction as Function0<*>
                // From the second action on, the scope check goes through X3.c_2.A with a group
                // key and is then OR-ed with the viewModel instance check, in the same way as the
                // first action.
                val secondChanged = X3.c_2.A(composer, false, -794407133, scope) or composer.changedInstance(viewModel)
                var secondAction = composer.rememberedValue()
                if (secondChanged || secondAction === empty) {
                    secondAction = ViewModelAction(scope, viewModel, 2)
                    composer.updateRememberedValue(secondAction)
                }
                val onSecondAction = secondAction as Function0<*>
                val thirdChanged = X3.c_2.A(composer, false, -794400220, scope) or composer.changedInstance(viewModel)
                var thirdAction = composer.rememberedValue()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = ViewModelAction(scope, viewModel, 3)
                    composer.updateRememberedValue(thirdAction)
                }
                val onThirdAction = thirdAction as Function0<*>
                val pairChanged = X3.c_2.A(composer, false, -794393122, scope) or composer.changedInstance(viewModel)
                var pairAction = composer.rememberedValue()
                if (pairChanged || pairAction === empty) {
                    pairAction = ViewModelBiAction(scope, viewModel, 0)
                    composer.updateRememberedValue(pairAction)
                }
                val onPairAction = pairAction as Function2<*, *, *>
                composer.endReplaceGroup()
                // The details block receives null as the first argument, then the state fields and
                // four remembered callbacks, with zero for both flag masks.
                AppHelpers.playerDetails(null, title, subtitle, state.name, state.details, state.infoLine, state.secondaryLine, progress,
                    playerController, state.metadata, onFirstAction, onSecondAction, onThirdAction, onPairAction, composer, 0, 0)
                composer.startReplaceGroup(-794383069)
                // The downloads panel is shown only while showDownloads is true. It receives the
                // state's id and name, the DOWNLOADS source and its own remembered action with
                // index 4.
                if (state.showDownloads) {
                    val source = ScreenSource.DOWNLOADS
                    composer.startReplaceGroup(-794373964)
                    val downloadsChanged = composer.changedInstance(scope) or composer.changedInstance(viewModel)
                    var downloadsAction = composer.rememberedValue()
                    if (downloadsChanged || downloadsAction === empty) {
                        downloadsAction = ViewModelAction(scope, viewModel, 4)
                        composer.updateRememberedValue(downloadsAction)
                    }
                    val onDownloads = downloadsAction as Function0<*>
                    composer.endReplaceGroup()
                    PlayerDialogs.downloadsPanel(state.id, state.name, true, source, onDownloads, composer, 3456, 0)
                }
                e0_2.t(composer, false, true, false)
            } else if (state == PlayerScreenLoading) {
                composer.startReplaceGroup(-1023523426)
                u_2.d(null, 0L, 0L, composer, 0, 7)
                composer.endReplaceGroup()
            } else {
                // Any state that is neither data, loading nor error throws whatever X3.c_2.n
                // returns. Every other state reaches AppUtils.errorScreen with its error.
                if (state !is PlayerScreenError) {
                    throw X3.c_2.n(-1023602139, composer, false)
                }
                composer.startReplaceGroup(-1023521514)
                AppUtils.errorScreen(null, state.error, composer, 0)
                composer.endReplaceGroup()
            }
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart object receives changed, the constant 7 and the viewModel, in that
            // order.
            restartScope.d = ScreenRestart(changed, 7, viewModel)
        }
    }
    /**
     * Draws one episode row: an optional selection checkbox, a poster with an optional play
     * overlay and progress bar, and a text column with the title and download controls. changed
     * holds ten three-bit slots from modifier at bits 1 to 3 up to downloadEpisodeButtonHelper at
     * bits 28 to 30. changed1 holds onItemSelected at bits 1 to 3 and onPlayClick at bits 4 to 6.
     */
    @JvmStatic
    fun EpisodeItem(
        modifier: androidx.compose.ui.Modifier,
        posterUrl: String,
        title: String,
        progress: Float,
        selectionMode: Boolean,
        selected: Boolean,
        infoValue: Int,
        downloadValue: Int,
        playable: Boolean,
        downloadEpisodeButtonHelper: DownloadActions,
        onItemSelected: Function0<*>,
        onPlayClick: Function0<*>,
        composer: Composer,
        changed: Int,
        changed1: Int
    ) {
        composer.startRestartGroup(1395077220)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(posterUrl)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(title)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(progress)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(selectionMode)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(selected)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.changed(infoValue)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.changed(downloadValue)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.changed(playable)) 67108864 else 33554432)
        }
        val dirtyAll = if ((changed and 0x30000000) == 0) dirty or (if (composer.changedInstance(downloadEpisodeButtonHelper)) 536870912 else 268435456) else dirty
        // The second mask follows the same rules as the first: a non-zero slot in changed1 is
        // kept, and an empty one is filled from an instance comparison, 4 for a change and 2 for
        // no change.
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.changedInstance(onItemSelected)) 4 else 2) else changed1
        if ((changed1 and 0x30) == 0) {
            dirty1 = dirty1 or (if (composer.changedInstance(onPlayClick)) 32 else 16)
        }
        // The body is skipped only when every slot of both masks holds the bit written when its
        // composer check returned false, bit 0 is clear, and composer.skipping is true. In changed that
        // is 0x12492492 = 306783378 (bit 3i+1 for slots i = 0..9); in changed1 it is 0x12 = 18
        // (slots 0 and 1).
        if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val root = androidx.compose.ui.Modifier
            // The passed modifier is extended to fill the width and then sized to a fixed height
            // of 85 and clipped with the card shape.
            val fillWidth = modifier.then(androidx.compose.foundation.layout.c_2.a)
            val height = 85f
            val clipped = k8.a_2.d(androidx.compose.foundation.layout.c_2.f(fillWidth, height), AppTheme.shapes(composer).card)
            composer.startReplaceGroup(-543974984)
            val empty = androidx.compose.runtime.Composer.Empty
            val clickModifier: androidx.compose.ui.Modifier
            // The whole row is clickable only when the episode is playable and selection mode is
            // off. In selection mode, taps are handled by the checkbox area instead.
            if (playable && !selectionMode) {
                composer.startReplaceGroup(-543973433)
                // The play invoker is rebuilt only when onPlayClick's slot in dirty1 holds 32, its
                // changed bit, or when nothing was remembered yet.
                val playChanged = (dirty1 and 0x70) == 32
                var playAction = composer.rememberedValue()
                if (playChanged || playAction === empty) {
                    playAction = ActionInvoker(29, onPlayClick)
                    composer.updateRememberedValue(playAction)
                }
                val onPlay = playAction as Function0<*>
                composer.endReplaceGroup()
                clickModifier = androidx.compose.foundation.a_2.e(root, null, false, onPlay, 7)
            } else {
                clickModifier = root
            }
            composer.endReplaceGroup()
            val rowModifier = androidx.compose.animation.b_2.a(clipped.then(clickModifier))
            val rowPolicy = S_2.a(E.i.a, i0.b_2.j, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materializeModifier(rowModifier)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setPolicy = H0.i.e
            W.d_2.V(composer, rowPolicy, setPolicy)
            val setLocals = H0.i.d
            W.d_2.V(composer, rowLocals, setLocals)
            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                n8.a_2.D(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, rowMaterialized, setModifier)
            val rowScope = V_2.a
            composer.startReplaceGroup(1877505275)
            val filterHelper = m_2.a
            val iconAlignment = i0.b_2.e
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val defaultAlignment = i0.b_2.a
            // In selection mode a 42-wide clickable box is added at the start of the row. Its
            // action wraps onItemSelected and is rebuilt when that slot holds 4 or when nothing
            // was remembered yet.
            if (selectionMode) {
                val checkboxArea = k8.a_2.d(androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.a_2.j(root,
                    16f), 42f), L.e_2.a)
                composer.startReplaceGroup(1877510185)
                val selectChanged = (dirty1 and 0xe) == 4
                var selectAction = composer.rememberedValue()
                if (selectChanged || selectAction === empty) {
                    selectAction = EpisodeAction(0, onItemSelected)
                    composer.updateRememberedValue(selectAction)
                }
                val onSelect = selectAction as Function0<*>
                composer.endReplaceGroup()
                val clickableArea = androidx.compose.foundation.a_2.e(checkboxArea, null, false, onSelect, 7)
                val checkboxPolicy = E.p_2.e(defaultAlignment, false)
                val checkboxKeyHash = composer.compoundKeyHash
                val checkboxLocals = composer.currentCompositionLocalMap
                val checkboxMaterialized = composer.materializeModifier(clickableArea)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, checkboxPolicy, setPolicy)
                W.d_2.V(composer, checkboxLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != checkboxKeyHash) {
                    n8.a_2.D(checkboxKeyHash, composer, checkboxKeyHash, setKeyHash)
                }
                W.d_2.V(composer, checkboxMaterialized, setModifier)
                val checkboxIconModifier = boxScope.a(androidx.compose.foundation.layout.c_2.l(root, 28f), iconAlignment)
                // The icon resource is chosen from selected on every run, so changing selected
                // redraws the icon without recreating the remembered select action.
                val checkboxPainter = u_2.H(if (selected) R.drawable.ic_checked_checkbox_new else R.drawable.ic_unchecked_checkbox_new,
                    composer, 0)
                val checkboxTint = AppTheme.colors(composer).iconColor
                val checkboxFilter: ColorFilter
                // The same version split as the star icon in TeaserPoster: m_2.a provides the
                // filter on API 29 and later, and a PorterDuffColorFilter is built on older
                // releases.
                if (Build.VERSION.SDK_INT >= 29) {
                    checkboxFilter = filterHelper.a(checkboxTint, 5)
                } else {
                    checkboxFilter = PorterDuffColorFilter(L_2.C(checkboxTint), L_2.F(5))
                }
                je.e_2.b(checkboxPainter, null, checkboxIconModifier, null, null, 0.0f, p0.l_2(checkboxTint, 5, checkboxFilter), composer,
                    48, 56)
                composer.endNode()
            }
            composer.endReplaceGroup()
            // The poster box is 122 by 85 and is aligned inside the row through rowScope. Its
            // image gets the posterUrl slot shifted down by 3 bits, so a changed posterUrl (32)
            // arrives as 4.
            val posterSize = androidx.compose.foundation.layout.c_2.m(root, 122f, height)
            val posterModifier = androidx.compose.foundation.a_2.b(k8.a_2.d(rowScope.a(i0.b_2.k, posterSize),
                AppTheme.shapes(composer).card), AppTheme.colors(composer).surfaceColor, L_2.a)
            val posterPolicy = E.p_2.e(defaultAlignment, false)
            val posterKeyHash = composer.compoundKeyHash
            val posterLocals = composer.currentCompositionLocalMap
            val posterMaterialized = composer.materializeModifier(posterModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, posterPolicy, setPolicy)
            W.d_2.V(composer, posterLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != posterKeyHash) {
                n8.a_2.D(posterKeyHash, composer, posterKeyHash, setKeyHash)
            }
            W.d_2.V(composer, posterMaterialized, setModifier)
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            PosterImages.poster(posterUrl, fillMaxSize, F0.i.a, 0.7f, composer, ((dirtyAll shr 3) and 0xe) or 0xd801b0, 3896)
            composer.startReplaceGroup(1127323092)
            // The overlay box, with the progress ring and play icon, exists only for playable
            // episodes. Non-playable rows show the poster alone.
            if (playable) {
                val overlayModifier = boxScope.a(k8.a_2.d(androidx.compose.foundation.layout.c_2.l(root, 64f), L.e_2.a), iconAlignment)
                val overlayPolicy = E.p_2.e(defaultAlignment, false)
                val overlayKeyHash = composer.compoundKeyHash
                val overlayLocals = composer.currentCompositionLocalMap
                val overlayMaterialized = composer.materializeModifier(overlayModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, overlayPolicy, setPolicy)
                W.d_2.V(composer, overlayLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                    n8.a_2.D(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                }
                W.d_2.V(composer, overlayMaterialized, setModifier)
                // (dirtyAll shr 6) and 0x70 moves the progress slot into the callee's second slot.
                // For example, a changed progress (2048) becomes 32, which matches progress being
                // the second argument.
                ProgressBars.watchedProgress(fillMaxSize, progress, AppTheme.colors(composer).iconColor, 2, 0.0f,
                    L2.G_2.n(R.color.white, composer), 0.2f, composer, ((dirtyAll shr 6) and 0x70) or 0x180c06, 16)
                val playIconModifier = boxScope.a(androidx.compose.foundation.layout.c_2.l(root, 32f), iconAlignment)
                val playPainter = u_2.H(R.drawable.ic_new_play, composer, 6)
                val playTint = AppTheme.colors(composer).iconColor
                val playFilter: ColorFilter
                if (Build.VERSION.SDK_INT >= 29) {
                    playFilter = filterHelper.a(playTint, 5)
                } else {
                    playFilter = PorterDuffColorFilter(L_2.C(playTint), L_2.F(5))
                }
                je.e_2.b(playPainter, null, playIconModifier, null, null, 0.0f, p0.l_2(playTint, 5, playFilter), composer, 48, 56)
                composer.endNode()
            }
            composer.endReplaceGroup()
            composer.endNode()
            val textArea = androidx.compose.foundation.layout.a_2.l(A.c_2.H(fillMaxSize, 1.0f), 10f, 0.0f, 2)
            val textPolicy = E.p_2.e(defaultAlignment, false)
            val textKeyHash = composer.compoundKeyHash
            val textLocals = composer.currentCompositionLocalMap
            val textMaterialized = composer.materializeModifier(textArea)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, textPolicy, setPolicy)
            W.d_2.V(composer, textLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != textKeyHash) {
                n8.a_2.D(textKeyHash, composer, textKeyHash, setKeyHash)
            }
            W.d_2.V(composer, textMaterialized, setModifier)
            val verticalPadding = 4f
            // The title always gets 4 of top padding. Outside selection mode it also gets 45 of
            // end padding; in selection mode the bare Modifier is added in its place.
            val titleModifier = androidx.compose.foundation.layout.a_2.n(root, 0.0f, verticalPadding, 0.0f, 0.0f, 13)
                .then(if (!selectionMode) androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 45f, 0.0f, 11) else root)
            val fontSize = u_2.w(16)
            // The title receives its own slot shifted down by 6 bits, so a changed title (256)
            // becomes 4 in the callee's first slot.
            M0_2.a(title, titleModifier, L2.G_2.n(R.color.white, composer), fontSize, null, null, null, 0L, null, null, 0L, 2, false, 3,
                0, null, null, composer, ((dirtyAll shr 6) and 0xe) or 0xc00, 3120, 120816)
            val downloadModifier = boxScope.a(androidx.compose.foundation.layout.a_2.n(root, 0.0f, 0.0f, 0.0f, verticalPadding, 7),
                i0.b_2.g)
            // dirtyAll shr 18 brings downloadValue, bits 22 to 24, down to bits 4 to 6 for the
            // mask 0x70. The helper, bits 28 to 30, moves by 21 into 0x380. For example, 8388608
            // becomes 32 and 536870912 becomes 256.
            val highFlags = dirtyAll shr 18
            PlayerComponents.downloadButton(downloadModifier, downloadValue, downloadEpisodeButtonHelper, composer,
                (highFlags and 0x70) or ((dirtyAll shr 21) and 0x380))
            composer.startReplaceGroup(1127387157)
            // Outside selection mode, o3.a_2.c gets infoValue and downloadValue from (dirtyAll shr
            // 15) and 0x3f0, so 1048576 becomes 32 and 8388608 becomes 256. The helper comes from
            // highFlags and 0x1c00, so 536870912 becomes 2048.
            if (!selectionMode) {
                o3.a_2.c(boxScope.a(root, i0.b_2.c), infoValue, downloadValue, downloadEpisodeButtonHelper, composer,
                    ((dirtyAll shr 15) and 0x3f0) or (highFlags and 0x1c00))
            }
            e0_2.t(composer, false, true, true)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // Both original masks, changed and changed1, go into the restart object, so a restart
            // repeats the comparisons for all twelve arguments.
            restartScope.d = EpisodeItemRestart(modifier, posterUrl, title, progress, selectionMode, selected, infoValue, downloadValue,
                playable, downloadEpisodeButtonHelper, onItemSelected, onPlayClick, changed, changed1)
        }
    }
    /**
     * Shows a bottom sheet whose content comes from SheetBody with the controller and the dismiss
     * callback. Slots are playerController at bits 1 to 3 and onDismissRequest at bits 4 to 6, and
     * skipping needs both unchanged (0x13 gives 18).
     */
    @JvmStatic
    fun PlayerBottomSheet(playerController: PlayerController, onDismissRequest: Function0<*>, composer: Composer, changed: Int) {
        composer.startRestartGroup(1348039901)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(playerController)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The sheet shape and background are read from two separate theme locals, each inside
            // its own replace group, on every run of the body.
            composer.startReplaceGroup(-888031444)
            val shapes = composer.consume(ThemeLocals.LOCAL_SHAPES) as AppShapes
            composer.endReplaceGroup()
            val sheetShape = shapes.sheet
            val sheetState = i0_2.f(6, 2, composer, true)
            composer.startReplaceGroup(1957589226)
            val extraColors = composer.consume(ThemeLocals.LOCAL_EXTRA_COLORS) as ExtraColors
            composer.endReplaceGroup()
            // (dirty shr 3) and 0xe moves onDismissRequest into the callee's first slot, since it
            // is the first argument of i0_2.a. A changed callback (32) arrives as 4.
            i0_2.a(onDismissRequest, null, sheetState, 0.0f, sheetShape, extraColors.sheetBackground, 0L, 0.0f, 0L, null,
                SheetSlots.HANDLE, null, rememberComposableLambda(927172256, true, SheetBody(playerController, onDismissRequest, 1), composer, 54), composer,
                ((dirty shr 3) and 0xe) or 0x30000000, 384)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = SheetRestart(playerController, onDismissRequest, changed, 1)
        }
    }
    /**
     * Emits a column with two links that use the terms-of-use and privacy-policy strings. Each
     * link receives its click callback unchanged.
     */
    @JvmStatic
    fun LegalLinks(termsOfUseClicked: Function0<*>, privacyPolicy: Function0<*>, composer: Composer, changed: Int) {
        composer.startRestartGroup(-851595850)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(termsOfUseClicked)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(privacyPolicy)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val root = androidx.compose.ui.Modifier
            val columnPolicy = v_2.a(E.i.c, i0.b_2.m, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(root)
            val nodeFactory = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, columnPolicy, H0.i.e)
            W.d_2.V(composer, locals, H0.i.d)
            val setKeyHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                n8.a_2.D(keyHash, composer, keyHash, setKeyHash)
            }
            W.d_2.V(composer, materialized, H0.i.c)
            // Each callback's slot is moved to bits 10 to 12, the fourth callee slot where the
            // callback sits. termsOfUseClicked changed (4) shifted left by 9 gives 2048, and
            // privacyPolicy changed (32) shifted left by 6 also gives 2048.
            j7.d_2.d(null, null, U2.f_2.C(R.string.terms_of_use, composer), termsOfUseClicked, composer,
                ((dirty shl 9) and 0x1c00) or 0x30)
            j7.d_2.d(null, null, U2.f_2.C(R.string.privacy_policy, composer), privacyPolicy, composer,
                ((dirty shl 6) and 0x1c00) or 0x30)
            composer.endNode()
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = LegalLinksRestart(termsOfUseClicked, privacyPolicy, changed, 1)
        }
    }
    /**
     * Draws the player surface with its controls and up to four overlays, each driven by its own
     * remembered boolean: the options menu, the track dialog, a second dialog and the bottom
     * sheet. Slots run from modifier at bits 1 to 3 to closeClicked at bits 19 to 21; the modifier
     * slot is forced to 6 as in TeaserPoster.
     */
    @JvmStatic
    fun FullscreenPlayer(
        modifier: androidx.compose.ui.Modifier,
        title: String,
        subtitle: String?,
        showControls: Boolean,
        playerController: PlayerController,
        playbackConfig: PlaybackConfig?,
        closeClicked: Function0<*>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(511412323)
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(subtitle)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(showControls)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(playerController)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInstance(playbackConfig)) 131072 else 65536)
        }
        val dirtyAll = if ((0x180000 and changed) == 0) dirty or (if (composer.changedInstance(closeClicked)) 1048576 else 524288) else dirty
        val restartModifier: androidx.compose.ui.Modifier
        // 0x92493 covers bit 0 and the lower bit of the seven slots, and 599186 is 0x92492, the
        // pattern in which all seven hold their unchanged bit.
        if ((dirtyAll and 0x92493) == 599186 && composer.skipping) {
            composer.skipToGroupEnd()
            restartModifier = modifier
        } else {
            val root = androidx.compose.ui.Modifier
            // The scope is created through y.i.c only when nothing was remembered yet; after that
            // its a field is read from the stored object.
            val remembered = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            val scope = ((if (remembered === empty) y.i.c(W.d_2.A(composer), composer) else remembered) as W.w_2).a
            // The playback state and progress are observed through W.d_2. The progress starts from
            // a PlaybackProgress holding the controller's current position, duration and buffered
            // amount.
            val playbackState = W.d_2.w(playerController.stateFlow(), composer)
            val progressState = W.d_2.v(playerController.progressFlow(),
                PlaybackProgress(playerController.position, playerController.durationMs(), playerController.bufferedMs()), null,
                composer, 0, 2)
            composer.startReplaceGroup(1889758892)
            // Each of the four flags is a MutableState created with false only when its slot is
            // empty. The flags therefore survive recomposition, and they return to false only when
            // this group leaves the composition.
            var menuSlot = composer.rememberedValue()
            val policy = W.P_2.f
            if (menuSlot === empty) {
                menuSlot = W.d_2.N(false, policy)
                composer.updateRememberedValue(menuSlot)
            }
            val showMenu = menuSlot as MutableState<Any?>
            var trackSlot = X3.c_2.r(1889761100, composer, false)
            if (trackSlot === empty) {
                trackSlot = W.d_2.N(false, policy)
                composer.updateRememberedValue(trackSlot)
            }
            val showTrackDialog = trackSlot as MutableState<Any?>
            var secondSlot = X3.c_2.r(1889763308, composer, false)
            if (secondSlot === empty) {
                secondSlot = W.d_2.N(false, policy)
                composer.updateRememberedValue(secondSlot)
            }
            val showSecondDialog = secondSlot as MutableState<Any?>
            var sheetSlot = X3.c_2.r(1889765388, composer, false)
            if (sheetSlot === empty) {
                sheetSlot = W.d_2.N(false, policy)
                composer.updateRememberedValue(sheetSlot)
            }
            val showSheet = sheetSlot as MutableState<Any?>
            composer.endReplaceGroup()
            val fillMaxSize = androidx.compose.foundation.layout.c_2.c
            val boxPolicy = E.p_2.e(i0.b_2.a, false)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(fillMaxSize)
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
            W.d_2.V(composer, materialized, H0.i.c)
            // PlayerContent captures every value the controls need, including showMenu. The
            // controls can open the options menu by setting that state.
            val content = PlayerContent(closeClicked, showControls, playerController, playbackConfig, playbackState, title, subtitle, scope,
                progressState, showMenu)
            // (dirtyAll shr 9) and 0x70 moves the playerController slot into the callee's second
            // slot. For example, 16384 becomes 32.
            PlayerComponents.playerSurface(fillMaxSize, playerController, false, rememberComposableLambda(1142429063, true, content, composer, 54), composer,
                ((dirtyAll shr 9) and 0x70) or 0xd86, 0)
            composer.startReplaceGroup(-794014202)
            if (showMenu.value as Boolean) {
                composer.startReplaceGroup(-794009849)
                // The DialogToggle callbacks are created once, with no change check, because they
                // capture only the remembered states. Indices 0 to 3 are handed to the menu, and 4
                // to 6 close the three other overlays.
                var hideMenu = composer.rememberedValue()
                if (hideMenu === empty) {
                    hideMenu = DialogToggle(showMenu, 0)
                    composer.updateRememberedValue(hideMenu)
                }
                val onHideMenu = hideMenu as Function0<*>
                var openTrack = X3.c_2.r(-794007606, composer, false)
                if (openTrack === empty) {
                    openTrack = DialogToggle(showTrackDialog, 1)
                    composer.updateRememberedValue(openTrack)
                }
                val onOpenTrack = openTrack as Function0<*>
                var openSecond = X3.c_2.r(-794005270, composer, false)
                if (openSecond === empty) {
                    openSecond = DialogToggle(showSecondDialog, 2)
                    composer.updateRememberedValue(openSecond)
                }
                val onOpenSecond = openSecond as Function0<*>
                var openSheet = X3.c_2.r(-794003066, composer, false)
                if (openSheet === empty) {
                    openSheet = DialogToggle(showSheet, 3)
                    composer.updateRememberedValue(openSheet)
                }
                val onOpenSheet = openSheet as Function0<*>
                composer.endReplaceGroup()
                PlayerComponents.optionsMenu(playerController, onHideMenu, onOpenTrack, onOpenSecond, onOpenSheet, composer,
                    ((dirtyAll shr 12) and 0xe) or 0x6db0)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-794000865)
            // Each overlay sits in its own replace group and is emitted only while its flag is
            // true. Several overlays can be shown at the same time if their flags are all set.
            if (showTrackDialog.value as Boolean) {
                composer.startReplaceGroup(-793996053)
                var closeTrack = composer.rememberedValue()
                if (closeTrack === empty) {
                    closeTrack = DialogToggle(showTrackDialog, 4)
                    composer.updateRememberedValue(closeTrack)
                }
                val onCloseTrack = closeTrack as Function0<*>
                composer.endReplaceGroup()
                // The controller slot moves from bits 13 to 15 down to the callee's first slot
                // through (dirtyAll shr 12) and 0xe. The same shift feeds optionsMenu, o3.a_2.f
                // and PlayerBottomSheet.
                PlayerDialogs.trackDialog(playerController, onCloseTrack, composer, ((dirtyAll shr 12) and 0xe) or 0x30)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-793993697)
            if (showSecondDialog.value as Boolean) {
                composer.startReplaceGroup(-793988885)
                var closeSecond = composer.rememberedValue()
                if (closeSecond === empty) {
                    closeSecond = DialogToggle(showSecondDialog, 5)
                    composer.updateRememberedValue(closeSecond)
                }
                val onCloseSecond = closeSecond as Function0<*>
                composer.endReplaceGroup()
                o3.a_2.f(playerController, onCloseSecond, composer, ((dirtyAll shr 12) and 0xe) or 0x30)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-793986505)
            if (showSheet.value as Boolean) {
                composer.startReplaceGroup(-793981941)
                var closeSheet = composer.rememberedValue()
                if (closeSheet === empty) {
                    closeSheet = DialogToggle(showSheet, 6)
                    composer.updateRememberedValue(closeSheet)
                }
                val onCloseSheet = closeSheet as Function0<*>
                composer.endReplaceGroup()
                PlayerBottomSheet(playerController, onCloseSheet, composer, ((dirtyAll shr 12) and 0xe) or 0x30)
            }
            composer.endReplaceGroup()
            composer.endNode()
            // As in TeaserPoster, the restart object receives the bare Modifier after the body ran
            // and the passed modifier after a skip.
            restartModifier = root
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = FullscreenPlayerRestart(restartModifier, title, subtitle, showControls, playerController, playbackConfig,
                closeClicked, changed)
        }
    }
    /**
     * Adds each capability and then each transport to a NetworkRequest.Builder and wraps the built
     * request in V2.d_2. A capability that the builder rejects with IllegalArgumentException is
     * skipped, so the request is built without it.
     */
    @JvmStatic
    fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): V2.d_2 {
        val builder = NetworkRequest.Builder()
        for (capability in capabilities) {
            try {
                builder.addCapability(capability)
            } catch (error: IllegalArgumentException) {
                val logger = L2.x_2.d()
                val tag = V2.d_2.b
                val message = "Ignoring adding capability '$capability'"
                if (logger.a <= 5) {
                    io.sentry.android.core.SentryLogcatAdapter.w(tag, message, error)
                }
            }
        }
        // Transports are not guarded: an exception from addTransportType propagates out, and no
        // request is built.
        for (transport in transports) {
            builder.addTransportType(transport)
        }
        val request = builder.build()
        return V2.d_2(request)
    }
    /**
     * Formats and logs only when the prefixed tag is loggable at DEBUG (3), so the String.format
     * work is skipped when DEBUG is off.
     */
    @JvmStatic
    fun logDebug(tag: String, format: String, argument: Any?) {
        val runtimeTag = runtimeTag(tag)
        if (Log.isLoggable(runtimeTag, 3)) {
            Log.d(runtimeTag, String.format(format, argument))
        }
    }
    /**
     * Forwards to the Sentry logcat adapter only when the prefixed tag is loggable at ERROR (6).
     */
    @JvmStatic
    fun logError(tag: String, message: String, error: Exception) {
        val runtimeTag = runtimeTag(tag)
        if (Log.isLoggable(runtimeTag, 6)) {
            io.sentry.android.core.SentryLogcatAdapter.e(runtimeTag, message, error)
        }
    }
    /**
     * Builds a U2.j_2 from the receiver's a and t fields, in that order.
     */
    @JvmStatic
    fun U2.p_2.toGenerationalId(): U2.j_2 = U2.j_2(this.a, this.t)
    // Before API 26 log tags are limited to 23 characters.
    @JvmStatic
    fun runtimeTag(tag: String): String {
        // "TRuntime." takes 9 characters, so below API 26 any tag longer than 14 characters is
        // cut. For example, a 15-character tag gives 24 characters, and the last one is dropped to
        // reach 23.
        if (Build.VERSION.SDK_INT < 26) {
            val prefixed = "TRuntime.$tag"
            return if (prefixed.length > 23) prefixed.substring(0, 23) else prefixed
        }
        return "TRuntime.$tag"
    }
}
