/*
 * Gathers standalone helpers: integer code converters that reject unknown values, view
 * measurement, readers for Java object-stream bytes, date parsing and formatting, a day-list
 * builder and several Compose UI functions written directly against the Composer. The three drain
 * functions share an AtomicInteger work counter and a state object with their caller, so only the
 * caller that moves the counter away from zero delivers a signal. Each composable function follows
 * one sequence: open a restart group, fill a dirty bitmask from changed and defaults, skip when
 * every slot is unchanged, otherwise resolve defaults and emit nodes, then hand a restart lambda
 * the resolved arguments. hintOverlay calls collectEvents and switches its layout on the
 * OverlayViewModel state.
 */
package ti

import F8.G_2
import F8.K_2
import F8.u_2
import M.t0_2
import M9.e0_2
import Q.U_2
import Q.V_2
import T.E_2
import T.M0_2
import T.i0_2
import W.D_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import W.w_2
import W0.A_2
import android.content.Context
import android.content.ContextWrapper
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.c0_2
import app.AppContextHolder
import content.EpisodeOptions
import content.ScreenBody
import defaults.EmptyAction
import androidx.compose.runtime.internal.rememberComposableLambda
import episodes.EpisodeCardRestart
import episodes.ImageStateCallback
import events.EventHandler
import handlers.StateHandler
import hints.HintContract
import hints.HintOptions
import androidx.compose.ui.Modifier
import info.zalvirex.btv.R
import io.reactivex.Observer
import io.sentry.android.core.SentryLogcatAdapter
import app.episode.EpisodeItem
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject
import overlay.EventCollector
import overlay.EventCollectorRestart
import overlay.OverlayAction
import overlay.OverlayEffect
import overlay.OverlayRestart
import overlay.OverlayViewModel
import overlaystate.Hidden
import overlaystate.Loading
import overlaystate.Message
import overlaystate.OverlayState
import overlaystate.Tips
import p0.L_2
import p0.m_2
import phone.PhoneInputContent
import phone.PhoneInputRestart
import player.PlayerController
import schedule.DayItem
import schedule.TimeWindow
import screens.ScreenRestart
import sheets.SheetContent
import sheets.SheetParts
import sheets.SheetRestart
import states.InitialScreenState
import app.ui.util3.l_2
import theme.AppColors
import theme.AppShapes
import theme.AppTheme
import theme.ThemeLocals
import tips.TipItem
import toggles.ToggleRestart
import ui.ActionButtonContent
import ui.ActionButtonRestart
import ui.CloseAction
import ui.ItemClickAction
import ui.ToggleClickAction
import viewmodels.ScreenViewModel
import y.i
import androidx.compose.ui.materializeModifier

/**
 * Has no mutable fields; each function works only on its arguments, the composer it is given and
 * platform singletons such as the clock, the default locale and display metrics.
 */
object AppHelpers {
    const val NO_LIMIT = 0

    const val NO_OFFSET = 0

    const val NO_MASK = 0

    const val NO_FLAGS = 0

    /**
     * Shifts the stored code up by one: 0 becomes 1 and 1 becomes 2. Any other input, negatives
     * included, throws IllegalArgumentException naming the value, so an unknown stored code fails
     * at once instead of mapping to a wrong result.
     */
    fun toOutOfQuotaPolicy(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }
    }

    /**
     * Same one-step shift over six codes: 0..5 map to 1..6, so 3 gives 4. A value of 6 or more, or
     * below 0, throws IllegalArgumentException.
     */
    fun toWorkInfoState(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            5 -> 6
            else -> throw IllegalArgumentException("Could not convert $value to State")
        }
    }

    /** Returns whether the current time lies inside the range of [day]. */
    fun isWithinDateRange(day: TimeWindow?): Boolean {
        // A null window counts as outside, so callers get false rather than an exception.
        if (day == null) return false
        val timeStart = day.start.time
        val timeEnd = day.end.time
        // get currentTime
        val currentCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        currentCalendar.setTimeInMillis(System.currentTimeMillis())
        val currentTime = currentCalendar.timeInMillis
        // Half-open check: the start instant is inside and the end instant is not. With start 1000
        // and end 2000 milliseconds, 1000 and 1999 return true while 2000 returns false; a window
        // whose end is not after its start always returns false.
        return currentTime in timeStart..<timeEnd
    }

    /**
     * Measures view with the given sizes and MeasureSpec modes; the measured width and height are
     * passed to Q6.d_2.c once before and once after view.measure, labelled desired and actual.
     */
    fun measureView(view: View, width: Int, height: Int, widthMode: Int, heightMode: Int) {
        Q6.d_2.c(
            "\tdesired (w,h)",
            view.measuredWidth,
            view.measuredHeight
        )
        // A GONE view is measured with size 0 in both directions whatever width and height were
        // asked for; INVISIBLE and VISIBLE views keep the requested sizes.
        val w = if (view.visibility == View.GONE) 0 else width
        val h =
            if (view.visibility == View.GONE) 0 else height
        // makeMeasureSpec packs size and mode into one int, so with AT_MOST and width 300 the view
        // is told it may be at most 300 pixels wide.
        val widthPacked = View.MeasureSpec.makeMeasureSpec(w, widthMode)
        val heightPacked = View.MeasureSpec.makeMeasureSpec(h, heightMode)
        view.measure(widthPacked, heightPacked)
        Q6.d_2.c("\tactual (w,h)", view.measuredWidth, view.measuredHeight)
    }

    /** Measures the [view] with the given [width] and [height], and sets mode to MeasureSpec.AT_MOST */
    fun measureViewAtMost(view: View, width: Int, height: Int) {
        measureView(view, width, height, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST)
    }

    /**
     * Delivers the terminal signal after completion. Only the caller that moves wip from 0
     * delivers; if an emission or another terminal call already holds the counter this returns,
     * and the holder, when it is drainNext, sees the raised count and finishes the stream itself.
     */
    fun drainComplete(
        observer: Observer<*>,
        wip: AtomicInteger,
        state: E9.c_2
    ) {
        if (wip.getAndIncrement() != 0) {
            return
        }
        val field = state
        // When E9.g_2.b(state) returns a Throwable the observer gets onError with it instead of
        // onComplete.
        val ex: Throwable? = E9.g_2.b(field)
        if (ex != null) {
            observer.onError(ex)
        } else {
            observer.onComplete()
        }
    }

    /**
     * Records e through E9.g_2.a(state, e) before touching the counter. When that returns true and
     * wip was 0, the Throwable from E9.g_2.b(state) goes to onError; when wip was already raised,
     * drainNext, if it holds the counter, picks it up after its onNext returns.
     */
    fun drainError(
        observer: Observer<*>,
        e: Throwable,
        wip: AtomicInteger,
        state: E9.c_2
    ) {
        val field = state
        if (E9.g_2.a(field, e)) {
            if (wip.getAndIncrement() != 0) {
                return
            }
            val ex: Throwable = E9.g_2.b(field)
            observer.onError(ex)
        } else {
            // When E9.g_2.a returns false the observer is not signalled at all; e is handed to
            // l_2.I instead.
            l_2.I(e)
        }
    }

    /**
     * Emits one value only when no other signal is in progress, then checks whether a terminal
     * call arrived while onNext ran.
     */
    fun <V : Any> drainNext(
        observer: Observer<in V>,
        value: V,
        wip: AtomicInteger,
        state: E9.c_2
    ) {
        // The plain get() avoids a compare-and-set when the counter is busy; compareAndSet(0, 1)
        // then claims it. If either test fails the value is dropped, not queued.
        if (wip.get() != 0 || !wip.compareAndSet(0, 1)) {
            return
        }
        observer.onNext(value)
        // Trace: drainNext sets wip to 1 and calls onNext; a concurrent drainComplete bumps it to
        // 2 and returns. decrementAndGet then yields 1, not 0, so this thread finishes the stream
        // below. With no concurrent call it yields 0 and the method returns.
        val notDone: Int = wip.decrementAndGet()
        if (notDone == 0) {
            return
        }
        val field = state
        val ex: Throwable? = E9.g_2.b(field)
        if (ex != null) {
            observer.onError(ex)
        } else {
            observer.onComplete()
        }
    }

    /**
     * Removes every character that is not a digit, so "+7 (90) 12-3" becomes "790123"; input
     * without digits yields an empty string. In Java regex \D treats only ASCII 0-9 as digits by
     * default, so other digit scripts are removed too.
     */
    fun stripNonDigits(input: String): String = input.replace("\\D".toRegex(), "")

    /**
     * Throws IllegalArgumentException with message only for null; any non-null value, including an
     * empty string or 0, passes.
     */
    fun requireArgument(value: Any?, message: String) {
        if (value == null) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Passes e with a new, empty JSONObject to the d method of each module in hd.d_2.c. Each call
     * is wrapped on its own, so a module that throws is logged through SentryLogcatAdapter.e with
     * tag hd.d_2.b and the loop continues with the rest. The cast throws ClassCastException if
     * hd.d_2.c is not iterable.
     */
    fun notifyModulesOfError(e: Throwable) {
        for (module in hd.d_2.c as Iterable<id.d_2>) {
            try {
                module.d(e, JSONObject())
            } catch (ie: Throwable) {
                SentryLogcatAdapter.e(hd.d_2.b, "sendError: error for module: ${module.javaClass.simpleName}", ie)
            }
        }
    }

    /** Maps a state value to its index. */
    fun getStateIndex(state: Int): Int {
        // The value from i.e(state) is returned unchanged for 0 through 5 and anything else throws
        // D2.c_2(false); the when exists to reject out-of-range results, not to translate them.
        return when (i.e(state)) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw D2.c_2(false)
        }
    }

    /**
     * Reads two length-prefixed int arrays from Java object-stream data: an int count followed by
     * that many ints, twice. A stream holding 2, 10, 20, 1, 5 gives first [10, 20] and second [5].
     * l_2.v receives second before first, so swapping the arguments changes which array lands
     * where.
     */
    fun deserializeIntPairs(byteArray: ByteArray): V2.d_2 {
        // Below API 28, or for an empty array, nothing is read and V2.d_2(null) is returned;
        // ObjectInputStream would throw on empty input because it reads a stream header first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && byteArray.isNotEmpty()) {
            ByteArrayInputStream(byteArray).use { bais ->
                ObjectInputStream(bais).use { ois ->
                    val firstSize = ois.readInt()
                    // Nothing is caught here: truncated data throws EOFException from readInt and
                    // a negative count throws from IntArray, both reaching the caller, while use
                    // still closes both streams.
                    val first = IntArray(firstSize) { ois.readInt() }

                    val secondSize = ois.readInt()
                    val second = IntArray(secondSize) { ois.readInt() }

                    // Returning from inside the nested use blocks closes both streams before the
                    // function exits.
                    return l_2.v(second, first)
                }
            }
        }
        return V2.d_2(null)
    }

    /**
     * Picks between two u_2 factories by whether source.a_5 is set. With a payload,
     * a.a_2.B(payload) runs before u_2.a(payload); without one, u_2.b receives source.b(). Both
     * paths assign result, so a K_2 is always returned.
     */
    fun resolve(source: G_2): K_2 {
        val payload = source.a_5
        val result: K_2
        if (payload == null) {
            result = u_2.b(source.b())
        } else {
            a.a_2.B(payload)
            result = u_2.a(payload)
        }
        return result
    }

    /**
     * changed carries a 3-bit slot per parameter from bit 1 on (modifier bits 1-3, text 4-6,
     * textColor 7-9, and so on to fontSize at 22-24), plus bit 0. defaults marks parameters that
     * take their default: 4 textColor, 8 disabledTextColor, 0x20 enabled, 0x40 icon, 0x80
     * fontSize. Every start call on the composer below needs its matching end call, or the slot
     * table goes out of step.
     */
    fun actionButton(
        modifier: Modifier,
        text: String,
        textColor: Long,
        disabledTextColor: Long,
        onClick: Function0<Unit>,
        enabled: Boolean,
        icon: Int?,
        fontSize: Long,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(-1298314409)
        // For each slot the caller left at 0, the composer compares the argument and writes the
        // different value (4, 32, 256, 2048, 16384 …) or the same value (2, 16, 128, 1024, 8192 …)
        // into that slot; a slot the caller already filled is kept. Example: unchanged text gives
        // 16 in bits 4-6.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(text)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            // A colour that will be replaced by its default is not compared and is marked same,
            // since the argument value is not used.
            dirty = dirty or (if ((defaults and 4) == 0 && composer.changed(textColor)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if ((defaults and 8) == 0 && composer.changed(disabledTextColor)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 16384 else 8192)
        }
        // A defaulted enabled fills both slot bits (0x30000) instead of being compared, which
        // passes the skip test as unchanged.
        val enabledDefault = defaults and 0x20
        if (enabledDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changed(enabled)) 131072 else 65536)
        }
        // Both bits of the icon slot (0x180000) are OR-ed in without comparing icon; a defaulted
        // fontSize adds 0xc00000 the same way.
        var flags = 0x180000 or dirty
        val fontSizeDefault = defaults and 0x80
        if (fontSizeDefault != 0) {
            flags = 0xd80000 or dirty
        } else if ((changed and 0xc00000) == 0) {
            flags = flags or (if (composer.changed(fontSize)) 8388608 else 4194304)
        }
        var color = textColor
        var disabledColor = disabledTextColor
        var isEnabled = enabled
        var size = fontSize
        // Skip test: 0x492493 picks bit 0 and the lower bit of each of the eight slots, and
        // 4793490 (0x492492) needs bit 0 clear with every same bit set. A slot reporting
        // different, such as 32 for text, lacks its same bit and forces the else branch.
        val iconRes: Int?
        if ((flags and 0x492493) == 4793490 && composer.skipping) {
            composer.skipToGroupEnd()
            iconRes = icon
        } else {
            // startDefaults and endDefaults bracket default resolution so the composer can tell on
            // a later pass whether the stored defaults are still valid.
            composer.startDefaults()
            // Bit 0 of changed, when the composer.defaultsInvalid check fails, keeps the caller's values.
            // Clearing the colour slots still forces the theme-derived colours to be treated as
            // new.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                if ((defaults and 4) != 0) {
                    flags = flags and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    flags = flags and 0x1c00.inv()
                }
                iconRes = icon
            } else {
                // Theme colours are read through the LocalAppColors composition local, so a
                // defaulted colour follows the current theme; clearing the slot bits (0x380, later
                // 0x1c00) discards the comparison result that belonged to the replaced argument.
                if ((defaults and 4) != 0) {
                    composer.startReplaceGroup(1957589226)
                    val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
                    composer.endReplaceGroup()
                    color = colors.buttonText
                    flags = flags and 0x380.inv()
                }
                if ((defaults and 8) != 0) {
                    composer.startReplaceGroup(1957589226)
                    val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
                    composer.endReplaceGroup()
                    disabledColor = colors.buttonTextDisabled
                    flags = flags and 0x1c00.inv()
                }
                if (enabledDefault != 0) {
                    isEnabled = true
                }
                if (fontSizeDefault != 0) {
                    // The default size is M2.u_2.w(14), applied only when bit 0x80 of defaults is
                    // set.
                    size = M2.u_2.w(14)
                }
                // When defaults are applied, iconRes is null only if the icon itself is defaulted.
                // Otherwise the caller's icon argument is passed on.
                iconRes = if ((defaults and 0x40) != 0) null else icon
            }
            composer.endDefaults()
            val sized = androidx.compose.foundation.layout.c_2.b(modifier, 170f, 0.0f, 2)
            composer.startReplaceGroup(-888031444)
            val shapes = composer.consume(ThemeLocals.LocalAppShapes) as AppShapes
            composer.endReplaceGroup()
            // E_2.e takes onClick first and enabled third, so the changed value relocates slots:
            // (flags shr 12) and 0xe moves onClick from bits 13-15 to bits 1-3, and (flags shr 9)
            // and 0x380 moves enabled from bits 16-18 to bits 7-9. Example: enabled different,
            // 131072, shifted right by 9 gives 256. ActionButtonContent captures the resolved
            // icon, colours, text and size.
            E_2.e(
                onClick, sized, isEnabled, shapes.button, null, null, null, null, null,
                rememberComposableLambda(1565593300, true, ActionButtonContent(iconRes, isEnabled, color, disabledColor, text, size), composer, 54),
                composer,
                ((flags shr 12) and 0xe) or 0x30000000 or ((flags shr 9) and 0x380), 496
            )
        }
        // endRestartGroup returns a scope only when this group can be asked to recompose; its d
        // field then gets ActionButtonRestart with the values resolved in this pass and the
        // original changed and defaults.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = ActionButtonRestart(
                modifier, text, color, disabledColor, onClick, isEnabled, iconRes, size, changed, defaults
            )
        }
    }

    /**
     * viewModel.state and InitialScreenState go to W.d_2.v, and what it returns is handed to the
     * ScreenBody lambda together with viewModel. The container uses shapes.large and a colour
     * derived from colors.background through E_2.f.
     */
    fun stateScreen(viewModel: ScreenViewModel, composer: Composer, changed: Int) {
        composer.startRestartGroup(-844439688)
        // Only one parameter, so slot 0 decides: changedInstance compares viewModel by identity,
        // giving 4 for a different instance and 2 otherwise.
        val dirty = if ((changed and 6) == 0) (if (composer.changedInstance(viewModel)) 4 else 2) or changed else changed
        // (dirty and 3) == 2 means bit 0 is clear and slot 0 is marked same; the whole body is
        // then skipped.
        if ((dirty and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val initial = InitialScreenState
            val state = W.d_2.v(viewModel.state, initial, null, composer, 48, 2)
            composer.startReplaceGroup(-888031444)
            val shapes = composer.consume(ThemeLocals.LocalAppShapes) as AppShapes
            composer.endReplaceGroup()
            val shape = shapes.large
            val modifier = androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.c_2.a)
            composer.startReplaceGroup(1957589226)
            val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
            composer.endReplaceGroup()
            E_2.c(
                modifier, shape, E_2.f(colors.background, composer), null, null,
                rememberComposableLambda(1164498794, true, ScreenBody(4, state, viewModel), composer, 54), composer, 196614, 24
            )
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = ScreenRestart(changed, 14, viewModel)
        }
    }

    /**
     * Builds a d1.d_2 from the display density and the font scale in context's resources. The
     * third argument comes from e1.b_2.a(fontScale), with d1.l_2(fontScale) used only when that
     * returns null.
     */
    fun densityOf(context: Context): d1.d_2 {
        val fontScale = context.resources.configuration.fontScale
        return d1.d_2(
            context.resources.displayMetrics.density,
            fontScale,
            e1.b_2.a(fontScale) ?: d1.l_2(fontScale)
        )
    }

    /**
     * The emitted column holds a box with the cover image, an optional free badge, the episode
     * number and, for unlocked items, an inner box given episodeItem.progress and an icon; the
     * optional options row follows the box. defaults bits: 4 makes options null, 8 makes
     * showLoading false, 0x20 replaces onOptionsClicked with a remembered EmptyAction(6).
     */
    fun episodeCard(
        modifier: Modifier,
        episodeItem: EpisodeItem,
        options: EpisodeOptions?,
        showLoading: Boolean,
        onClicked: Function2<Any?, Any?, Unit>,
        onOptionsClicked: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(917705860)
        // Slot 0 is forced to 6, so modifier is never compared and always passes the skip test.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(episodeItem)) 32 else 16)
        }
        val optionsDefault = defaults and 4
        var currentOptions = options
        if (optionsDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(options)) 256 else 128)
        }
        val loadingDefault = defaults and 8
        if (loadingDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(showLoading)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClicked)) 16384 else 8192)
        }
        val callbackDefault = defaults and 0x20
        var callback = onOptionsClicked
        if (callbackDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedInstance(onOptionsClicked)) 131072 else 65536)
        }
        var loading = showLoading
        val currentModifier: Modifier
        // Skip test over slots 0-5: 0x12493 selects bit 0 and each same bit, and 74898 (0x12492)
        // needs all same bits set with bit 0 clear.
        if ((0x12493 and dirty) == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
            currentModifier = modifier
        } else {
            val companion = androidx.compose.ui.Modifier
            // Defaults are applied only on this non-skipping path; the resolved values feed the
            // layout below and EpisodeCardRestart.
            currentOptions = if (optionsDefault != 0) null else currentOptions
            if (loadingDefault != 0) {
                loading = false
            }
            val empty = androidx.compose.runtime.Composer.Empty
            // A defaulted options callback is created once and kept in the slot table, so later
            // passes reuse the same EmptyAction instance and identity checks downstream see no
            // change.
            if (callbackDefault != 0) {
                composer.startReplaceGroup(-1088790034)
                var cached = composer.rememberedValue()
                if (cached === empty) {
                    cached = EmptyAction(6)
                    composer.updateRememberedValue(cached)
                }
                callback = cached as Function0<Unit>
                composer.endReplaceGroup()
            }
            val clipped = k8.a_2.d(
                androidx.compose.foundation.layout.c_2.p(companion, 235f),
                AppTheme.shapes(composer).card
            )
            val borderWidth = 2f
            composer.startReplaceGroup(-1088783874)
            // The border uses R.color.primaryVariantColor for the current episode and p0.s_2.h
            // otherwise; borderWidth 2f is reused in L.e_2.b for the badge and in the uc.b_2.g
            // call.
            val borderColor =
                if (episodeItem.isCurrent) L2.G_2.n(R.color.primaryVariantColor, composer) else p0.s_2.h
            composer.endReplaceGroup()
            val background = androidx.compose.foundation.a_2.b(
                j3.c_2.c(clipped, borderWidth, borderColor, AppTheme.shapes(composer).card),
                AppTheme.colors(composer).surface,
                L_2.a
            )
            composer.startReplaceGroup(-1088775587)
            // Locked episodes get the bare Modifier companion instead of a click modifier, so a
            // tap runs no handler; the surrounding replace group keeps slot positions stable when
            // isLocked flips.
            val locked = episodeItem.isLocked
            val clickModifier: Modifier
            if (locked) {
                clickModifier = companion
            } else {
                composer.startReplaceGroup(-1088773696)
                // The click action is rebuilt when onClicked's slot reports different (16384 in
                // bits 13-15) or episodeItem is a new instance, so the cached handler follows the
                // latest callback and item.
                val invalid = ((0xe000 and dirty) == 16384) or composer.changedInstance(episodeItem)
                var cached = composer.rememberedValue()
                if (invalid || cached === empty) {
                    cached = ItemClickAction(4, onClicked, episodeItem)
                    composer.updateRememberedValue(cached)
                }
                val click = cached as Function0<Unit>
                composer.endReplaceGroup()
                clickModifier = androidx.compose.foundation.a_2.e(companion, null, false, click, 7)
            }
            composer.endReplaceGroup()
            val cardModifier = background.then(clickModifier)
            // Three nodes open here in order: this column, the image box, and for unlocked items
            // the inner box. Each endNode closes the most recent one, so the unlocked branch
            // closes the inner box, the call after it closes the image box and the last one closes
            // the column.
            val column = v_2.a(E.i.c, i0.b_2.m, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocalMap = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(cardModifier)
            val constructor = H0.i.b
            composer.startReusableNode()
            // composer.inserting selects between building a new node and reusing the current one. The same
            // sequence sets the measure policy, locals, hash and modifier for every layout emitted
            // in this file.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = H0.i.e
            W.d_2.V(composer, column, setMeasurePolicy)
            val setLocalMap = H0.i.d
            W.d_2.V(composer, columnLocalMap, setLocalMap)
            val setHash = H0.i.f
            // The compound hash is written only when the node is new or the stored value differs,
            // which avoids rewriting it on every pass.
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                n8.a_2.D(columnHash, composer, columnHash, setHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, columnMaterialized, setModifier)
            val topStart = i0.b_2.a
            val boxPolicy = E.p_2.e(topStart, false)
            val boxHash = composer.compoundKeyHash
            val boxLocalMap = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(companion)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, boxPolicy, setMeasurePolicy)
            W.d_2.V(composer, boxLocalMap, setLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                n8.a_2.D(boxHash, composer, boxHash, setHash)
            }
            W.d_2.V(composer, boxMaterialized, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val ratioModifier = androidx.compose.foundation.layout.a_2.d(
                androidx.compose.foundation.layout.c_2.a, 1.9230769f, false
            )
            AppTheme.dimens(composer)
            val imageModifier = ji.v_2.d(ratioModifier, 0.86f)
            composer.startReplaceGroup(-734145877)
            // (dirty and 0x1c00) == 2048 is the different value for showLoading, so
            // ImageStateCallback is rebuilt with the new flag; otherwise the remembered one is
            // reused. The test reads the original slot, so a defaulted showLoading (0xc00) does
            // not trigger a rebuild.
            val loadingChanged = (dirty and 0x1c00) == 2048
            var cachedState = composer.rememberedValue()
            if (loadingChanged || cachedState === empty) {
                cachedState = ImageStateCallback(loading, 0)
                composer.updateRememberedValue(cachedState)
            }
            val onState = cachedState as Function1<Any?, Unit>
            composer.endReplaceGroup()
            Z2.p_2.b(episodeItem.imageUrl, imageModifier, null, null, onState, composer, 48, 64248)
            composer.startReplaceGroup(-734126961)
            // The badge appears only when isFree is set; the R.string.free text is upper-cased
            // with Locale.ROOT so the label does not follow the device locale's case rules.
            if (episodeItem.isFree) {
                val badgeBackground = androidx.compose.foundation.a_2.b(
                    boxScope.a(androidx.compose.foundation.layout.a_2.j(companion, 8f), i0.b_2.c),
                    p0.s_2.b(0.65f, L2.G_2.n(R.color.newBlack, composer)),
                    L.e_2.b(borderWidth)
                )
                val badgePadding = 4f
                val badgeModifier =
                    androidx.compose.foundation.layout.a_2.n(badgeBackground, badgePadding, 0.0f, badgePadding, 1f, 2)
                val freeText = U2.f_2.C(R.string.free, composer).uppercase(Locale.ROOT)
                val weight = V0.k_2.d
                M0_2.a(
                    freeText, badgeModifier, L2.G_2.n(R.color.primaryVariantColor, composer), M2.u_2.w(12), null,
                    weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
                )
            }
            composer.endReplaceGroup()
            val numberModifier = androidx.compose.foundation.layout.a_2.n(companion, 10f, 0.0f, 0.0f, 0.0f, 14)
            M0_2.a(
                episodeItem.number.toString(), numberModifier, p0.s_2.d, M2.u_2.w(39), null, V0.k_2.e_3, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 131024
            )
            composer.startReplaceGroup(-734093951)
            // The inner box is emitted only for unlocked items, and its endNode sits inside the
            // same branch so opened and closed nodes stay paired when isLocked changes.
            if (!locked) {
                val overlaySize = androidx.compose.foundation.layout.c_2.l(companion, 64f)
                val center = i0.b_2.e
                val overlayModifier = boxScope.a(overlaySize, center)
                val overlayPolicy = E.p_2.e(topStart, false)
                val overlayHash = composer.compoundKeyHash
                val overlayLocalMap = composer.currentCompositionLocalMap
                val overlayMaterialized = composer.materializeModifier(overlayModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                W.d_2.V(composer, overlayPolicy, setMeasurePolicy)
                W.d_2.V(composer, overlayLocalMap, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != overlayHash) {
                    n8.a_2.D(overlayHash, composer, overlayHash, setHash)
                }
                W.d_2.V(composer, overlayMaterialized, setModifier)
                val fill = androidx.compose.foundation.layout.c_2.c
                val progressColor = AppTheme.colors(composer).primary
                val trackColor = L2.G_2.n(R.color.white, composer)
                uc.b_2.g(
                    fill, episodeItem.progress, progressColor, borderWidth, 0.0f, trackColor, 0.2f, composer,
                    1575942, 16
                )
                val iconModifier = boxScope.a(androidx.compose.foundation.layout.c_2.l(companion, 32f), center)
                val painter = M2.u_2.H(
                    if (episodeItem.isActive) R.drawable.ic_new_send else R.drawable.ic_new_play, composer, 0
                )
                val tint = AppTheme.colors(composer).primary
                // The tint filter is built per API level: from API 29 m_2.a.a(tint, 5), earlier a
                // PorterDuffColorFilter from L_2.C(tint) and L_2.F(5); p0.l_2 receives the tint
                // together with the platform filter.
                je.e_2.b(
                    painter, null, iconModifier, null, null, 0.0f,
                    p0.l_2(
                        tint, 5,
                        if (Build.VERSION.SDK_INT >= 29) m_2.a.a(tint, 5)
                        else PorterDuffColorFilter(L_2.C(tint), L_2.F(5))
                    ),
                    composer, 48, 56
                )
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the image box; the options row below is added to the column instead.
            composer.endNode()
            composer.startReplaceGroup(53425721)
            // The options row appears only when the item allows it and options is non-null, so a
            // defaulted options hides it. The changed value shifts options' slot from bits 7-9 to
            // bits 10-12, its fourth-argument slot in the callee; 256 shl 3 = 2048. The callback
            // slot 0x70000 already sits at the sixth-argument position and passes unshifted.
            if (episodeItem.showOptions && currentOptions != null) {
                val position = episodeItem.position
                val selected = episodeItem.isSelected
                io.sentry.config.a_2.d(
                    null, episodeItem.id, position, currentOptions, selected, callback, composer,
                    ((dirty shl 3) and 0x1c00) or (dirty and 0x70000)
                )
            }
            composer.endReplaceGroup()
            composer.endNode()
            // On this path the restart lambda receives Modifier companion, while a skipped pass
            // keeps the caller's modifier.
            currentModifier = companion
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = EpisodeCardRestart(
                currentModifier, episodeItem, currentOptions, loading, onClicked, callback, changed, defaults
            )
        }
    }

    /**
     * The default locale's country picks a D1.f_2, whose b value supplies the initial text of a
     * remembered field state. Selection colours use the theme accent for handles and the same
     * accent at 0.4 alpha for the highlight; both are provided around PhoneInputContent, which
     * receives the callbacks, the country, the coroutine scope and the field state.
     */
    fun phoneInput(
        modifier: Modifier,
        enabled: Boolean,
        onValueChange: Function1<Any?, Unit>,
        onFullPhone: Function1<Any?, Unit>,
        onDone: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(804288344)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(enabled)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(onValueChange)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onFullPhone)) 2048 else 1024)
        }
        val flags = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(onDone)) 16384 else 8192) else dirty
        // Skip test over five slots: mask 0x2493 and expected 9362 (0x2492) need bit 0 clear and
        // every slot marked same.
        if ((flags and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val country = Locale.getDefault().country
            val phoneCountry = D1.f_2(country)
            composer.startReplaceGroup(-206946845)
            var cached = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // Without keys the field state is created once per composition lifetime, so a later
            // locale change does not reset the typed text. When phoneCountry.b is null the field
            // starts empty; a value of another type would make the cast throw.
            if (cached === empty) {
                val info = phoneCountry.b as uc.d_2?
                val code = if (info != null) info.b else ""
                cached = W.d_2.N(A_2(code, 0L, 6), W.P_2.f)
                composer.updateRememberedValue(cached)
            }
            val fieldState = cached as MutableState<Any?>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1957589226)
            val localColors = ThemeLocals.LocalAppColors
            val colors = composer.consume(localColors) as AppColors
            composer.endReplaceGroup()
            val handleColor = colors.accent
            composer.startReplaceGroup(1957589226)
            val selectionSource = composer.consume(localColors) as AppColors
            composer.endReplaceGroup()
            val selectionBackground = p0.s_2.b(0.4f, selectionSource.accent)
            val selectionColors = U_2(handleColor, selectionBackground)
            // The remembered holder is reused when present; on first composition i.c builds one
            // from W.d_2.A(composer). Its a field is the coroutine scope handed to
            // PhoneInputContent.
            val cachedScope = composer.rememberedValue()
            val coroutineScope =
                ((if (cachedScope === empty) i.c(W.d_2.A(composer), composer) else cachedScope) as w_2).a
            W.d_2.a(
                V_2.a.a(selectionColors),
                rememberComposableLambda(
                    -169522536, true,
                    PhoneInputContent(
                        modifier, enabled, onDone, coroutineScope, phoneCountry, onValueChange, onFullPhone,
                        fieldState
                    ),
                    composer, 54
                ),
                composer, 56
            )
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = PhoneInputRestart(modifier, enabled, onValueChange, onFullPhone, onDone, changed, 0)
        }
    }

    /**
     * Although changed comes first in the signature, its slots follow the order modifier, checked,
     * clicked. checked seeds a holder shared with ToggleClickAction and sets the target passed to
     * y.g_2.a, 1f when on and 0f when off; the value returned there feeds StateHandler, which is
     * given to ja.b_2.a.
     */
    fun toggleSwitch(changed: Int, composer: Composer, modifier: Modifier, clicked: Function0<Unit>, checked: Boolean) {
        composer.startRestartGroup(-1183567720)
        // Slot 0 is forced to 6, so only checked and clicked are compared; the skip test then
        // checks bit 0 and three same bits with mask 0x93 against 146 (0x92).
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(checked)) 32 else 16)
        }
        val flags = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(clicked)) 256 else 128) else dirty
        val currentModifier: Modifier
        if ((flags and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            currentModifier = modifier
        } else {
            currentModifier = androidx.compose.ui.Modifier
            val cachedScope = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            val coroutineScope =
                ((if (cachedScope === empty) i.c(W.d_2.A(composer), composer) else cachedScope) as w_2).a
            // Mutable holder shared with the click handler
            val checkedRef = kotlin.jvm.internal.t_2()
            checkedRef.a = checked
            val progress = y.g_2.a(if (checked) 1.0f else 0.0f, null, "", composer, 3072, 22)
            val toggleModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.l(
                        androidx.compose.foundation.a_2.e(
                            k8.a_2.d(currentModifier, L.e_2.a), null, false,
                            ToggleClickAction(clicked, coroutineScope, checkedRef, 5), 7
                        ),
                        80f
                    ),
                    16f
                ),
                0.0f, 0.0f, 3
            )
            composer.startReplaceGroup(1600180609)
            // StateHandler is rebuilt only when composer.changed reports a different progress
            // object; otherwise the remembered instance goes to ja.b_2.a.
            val progressChanged = composer.changed(progress)
            var cachedDraw = composer.rememberedValue()
            if (progressChanged || cachedDraw === empty) {
                cachedDraw = StateHandler(progress, 6)
                composer.updateRememberedValue(cachedDraw)
            }
            val onDraw = cachedDraw as Function1<Any?, Unit>
            composer.endReplaceGroup()
            ja.b_2.a(toggleModifier, onDraw, composer, 0)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = ToggleRestart(currentModifier, checked, clicked, changed, 0)
        }
    }

    /**
     * Modal sheet: its state comes from i0_2.f(6, 2, composer, true), with the large theme shape,
     * the theme background colour, SheetParts.dragHandle and a SheetContent lambda that receives
     * the controller and the dismiss callback.
     */
    fun playerSettingsSheet(
        playerController: PlayerController,
        onDismissRequest: Function0<Unit>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(578831325)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(playerController)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
        }
        // Skip test over two slots plus bit 0: mask 0x13 against 18 (0x12).
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-888031444)
            val shapes = composer.consume(ThemeLocals.LocalAppShapes) as AppShapes
            composer.endReplaceGroup()
            val shape = shapes.large
            val sheetState = i0_2.f(6, 2, composer, true)
            composer.startReplaceGroup(1957589226)
            val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
            composer.endReplaceGroup()
            // onDismissRequest is the first argument of i0_2.a, so (dirty shr 3) and 0xe moves its
            // slot from bits 4-6 to bits 1-3; 32 (different) becomes 4.
            i0_2.a(
                onDismissRequest, null, sheetState, 0.0f, shape, colors.background, 0L, 0.0f, 0L, null,
                SheetParts.dragHandle, null,
                rememberComposableLambda(-85335392, true, SheetContent(playerController, onDismissRequest, 2), composer, 54),
                composer, ((dirty shr 3) and 0xe) or 0x30000000, 384
            )
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = SheetRestart(playerController, onDismissRequest, changed, 2)
        }
    }

    /**
     * Obtains an OverlayViewModel from the nearest ViewModelStoreOwner, registers an
     * activity-result launcher, sends viewModel.events to EventHandler and draws by uiState:
     * nothing for Hidden, a scrim for Loading, a tips list for Tips and a message panel for
     * Message; any other state throws. It then keys an effect on viewModel that receives the ids,
     * the forced flag and options. Bit 4 of defaults resets forced to false.
     */
    fun hintOverlay(
        primaryId: Int,
        secondaryId: Int,
        forced: Boolean,
        options: HintOptions,
        closeClicked: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(1377837966)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(primaryId)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(secondaryId)) 32 else 16)
        }
        val forcedDefault = defaults and 4
        if (forcedDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(forced)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changed(options)) 2048 else 1024)
        }
        // closeClicked occupies bits 13-15; its different value 16384 is later read through
        // closeFlags to decide when each cached close action is rebuilt.
        val flags = if ((changed and 0x6000) == 0) dirty or (if (composer.changedInstance(closeClicked)) 16384 else 8192) else dirty
        var isForced = forced
        // Skip mask 0x2493 covers bit 0 and the five slots; 9362 (0x2492) means all of them are
        // unchanged.
        if ((flags and 0x2493) == 9362 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (forcedDefault != 0) {
                isForced = false
            }
            // Two replaceable groups open here and both close through the two endReplaceGroup
            // calls after U2.f_2.J; adding a group in between must keep that pairing.
            composer.startReplaceableGroup(1890788296)
            val owner = d2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = M2.u_2.r(owner, composer)
            composer.startReplaceableGroup(1729797275)
            // Owners of type androidx.lifecycle.i supply their own creation extras; any other
            // owner uses c2.a_2.b.
            val extras = if (owner is androidx.lifecycle.i) owner.defaultViewModelCreationExtras else c2.a_2.b
            val model: c0_2 = U2.f_2.J(OverlayViewModel::class.java, owner, factory, extras, composer)
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            val viewModel = model as OverlayViewModel
            val uiState = W.d_2.w(viewModel.uiState, composer)
            val cachedScope = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            val coroutineScope =
                ((if (cachedScope === empty) i.c(W.d_2.A(composer), composer) else cachedScope) as w_2).a
            val localContext = AndroidCompositionLocals_androidKt.b
            val context = composer.consume(localContext) as Context
            val contract = HintContract(0)
            composer.startReplaceGroup(-1024228767)
            val viewModelChanged = composer.changedInstance(viewModel)
            var cachedResult = composer.rememberedValue()
            // StateHandler(viewModel, 9) becomes the activity-result callback and is rebuilt only
            // when a different view model instance arrives.
            if (viewModelChanged || cachedResult === empty) {
                cachedResult = StateHandler(viewModel, 9)
                composer.updateRememberedValue(cachedResult)
            }
            val onResult = cachedResult as Function1<Any?, Unit>
            composer.endReplaceGroup()
            composer.startReplaceableGroup(-1408504823)
            W.d_2.R(contract, composer)
            val currentOnResult = W.d_2.R(onResult, composer)
            val key = Ub.e_2.N(arrayOf<Any>(), null, c.b_2.f, composer, 3080, 6) as String
            composer.startReplaceableGroup(1418020823)
            // The registry owner comes from the c.f_2.a composition local first; the context chain
            // is searched only when that is null.
            var registryOwner = composer.consume(c.f_2.a) as e.k_2?
            if (registryOwner == null) {
                var candidate: Context? = composer.consume(localContext) as Context
                // Walk up the context wrappers until a registry owner is found
                while (true) {
                    // Loop cases: a ContextWrapper that is not an owner steps to its baseContext;
                    // a ContextWrapper that is an owner ends the search with itself; any other
                    // context ends it with null. Example: a wrapper around an activity that is an
                    // owner takes one step and returns that activity.
                    if (candidate is ContextWrapper) {
                        if (candidate !is e.k_2) {
                            candidate = candidate.baseContext
                            continue
                        }
                    } else {
                        candidate = null
                    }
                    registryOwner = candidate as e.k_2?
                    break
                }
            }
            composer.endReplaceGroup()
            // Without a registry owner no launcher can be registered, so the function throws
            // instead of composing a partial overlay.
            if (registryOwner == null) {
                throw IllegalStateException(
                    "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
                )
            }
            val activityResultRegistry = registryOwner.activityResultRegistry
            composer.startReplaceableGroup(-3687241)
            // c.a_2 and c.h_2 are each created once and kept, so the launcher given to
            // EventHandler keeps its identity across passes and does not by itself invalidate that
            // handler.
            var cachedHolder = composer.rememberedValue()
            if (cachedHolder === empty) {
                cachedHolder = c.a_2()
                composer.updateRememberedValue(cachedHolder)
            }
            composer.endReplaceGroup()
            val launcherHolder = cachedHolder as c.a_2
            composer.startReplaceableGroup(-3687241)
            var cachedLauncher = composer.rememberedValue()
            if (cachedLauncher === empty) {
                cachedLauncher = c.h_2(launcherHolder)
                composer.updateRememberedValue(cachedLauncher)
            }
            composer.endReplaceGroup()
            val launcher = cachedLauncher as c.h_2
            // The t0_2 registration is wrapped in D_2 and stored again whenever key, registry or
            // contract changes; composer.changed also records the new values for the next
            // comparison.
            val register = t0_2(launcherHolder, activityResultRegistry, key, contract, currentOnResult, 2)
            val registryChanged = composer.changed(activityResultRegistry)
            val invalidRegister = composer.changed(key) or registryChanged or composer.changed(contract)
            val cachedRegister = composer.rememberedValue()
            if (invalidRegister || cachedRegister === empty) {
                composer.updateRememberedValue(D_2(register))
            }
            composer.endReplaceGroup()
            val events = viewModel.events
            composer.startReplaceGroup(-1024224053)
            val launcherChanged = composer.changedInstance(launcher)
            val closeFlags = 0xe000 and flags
            // EventHandler is rebuilt when the launcher instance, the context or closeClicked's
            // slot (different, 16384) changes; the result is passed as block to collectEvents with
            // a null context.
            val invalidHandler = launcherChanged or (closeFlags == 16384) or composer.changedInstance(context)
            var cachedHandler = composer.rememberedValue()
            if (invalidHandler || cachedHandler === empty) {
                cachedHandler = EventHandler(launcher, closeClicked, context, 6)
                composer.updateRememberedValue(cachedHandler)
            }
            val handler = cachedHandler as Function1<Any?, Unit>
            composer.endReplaceGroup()
            collectEvents(events, null, handler, composer, 0)
            val value = uiState.value as OverlayState
            // Hidden still opens and closes an empty group, keeping the group structure aligned
            // with the other branches when the state changes.
            if (value == Hidden) {
                composer.startReplaceGroup(-1685457136)
                composer.endReplaceGroup()
            } else {
                val isLoading = value == Loading
                val companion = androidx.compose.ui.Modifier
                val rectangle = L_2.a
                // Loading fills the area with black at 0.67 alpha; its no-op click is remembered
                // once, so the clickable gets the same function instance on every pass.
                if (isLoading) {
                    composer.startReplaceGroup(-1685413550)
                    val fill = androidx.compose.foundation.layout.c_2.c
                    composer.startReplaceGroup(-1024195470)
                    var cachedClick = composer.rememberedValue()
                    if (cachedClick === empty) {
                        cachedClick = EmptyAction(13)
                        composer.updateRememberedValue(cachedClick)
                    }
                    val noClick = cachedClick as Function0<Unit>
                    composer.endReplaceGroup()
                    E.p_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.a_2.d(fill, null, null, false, noClick, 28),
                            p0.s_2.b(0.67f, p0.s_2.b), rectangle
                        ),
                        composer, 0
                    )
                    composer.endReplaceGroup()
                } else {
                    // Alignment values shared by the Tips and Message layouts; Tips is tested
                    // first and any state that is neither Tips nor Message throws in the else
                    // branch.
                    val isTips = value is Tips
                    val centerVertically = i0.b_2.k
                    val blendFilters = m_2.a
                    val top = i0.b_2.j
                    val topEnd = i0.b_2.c
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val topStart = i0.b_2.a
                    if (isTips) {
                        composer.startReplaceGroup(-1685063932)
                        composer.startReplaceGroup(-1024190391)
                        var cachedBack = composer.rememberedValue()
                        // onBack and the close icon both wrap closeClicked in CloseAction with
                        // different tags, each rebuilt when closeClicked's slot reports different.
                        if (closeFlags == 16384 || cachedBack === empty) {
                            cachedBack = CloseAction(27, closeClicked)
                            composer.updateRememberedValue(cachedBack)
                        }
                        val onBack = cachedBack as Function0<Unit>
                        composer.endReplaceGroup()
                        M2.u_2.a(false, onBack, composer, 0, 1)
                        val insets = je.f_2.r(composer)
                        val fill = androidx.compose.foundation.layout.c_2.c
                        composer.startReplaceGroup(-1024183662)
                        var cachedNoClick = composer.rememberedValue()
                        if (cachedNoClick === empty) {
                            cachedNoClick = EmptyAction(14)
                            composer.updateRememberedValue(cachedNoClick)
                        }
                        val noClick = cachedNoClick as Function0<Unit>
                        composer.endReplaceGroup()
                        val rootModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.a_2.d(fill, null, null, false, noClick, 28),
                            p0.s_2.b(0.67f, p0.s_2.b), rectangle
                        )
                        val rootPolicy = E.p_2.e(topStart, false)
                        val rootHash = composer.compoundKeyHash
                        val rootLocalMap = composer.currentCompositionLocalMap
                        val rootMaterialized = composer.materializeModifier(rootModifier)
                        val constructor = H0.i.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = H0.i.e
                        W.d_2.V(composer, rootPolicy, setMeasurePolicy)
                        val setLocalMap = H0.i.d
                        W.d_2.V(composer, rootLocalMap, setLocalMap)
                        val setHash = H0.i.f
                        if (composer.inserting || composer.rememberedValue() != rootHash) {
                            n8.a_2.D(rootHash, composer, rootHash, setHash)
                        }
                        val setModifier = H0.i.c
                        W.d_2.V(composer, rootMaterialized, setModifier)
                        // closeBase starts from the companion aligned to the top end of the root
                        // box and goes through E.c_2.h, a_2.n and k8.a_2.d before the click
                        // modifier is added; "Skip" is the content description of the icon.
                        val closeBase = k8.a_2.d(
                            androidx.compose.foundation.layout.a_2.n(
                                E.c_2.h(boxScope.a(companion, topEnd)), 0.0f, 12f, 20f, 0.0f, 9
                            ),
                            L.e_2.a
                        )
                        composer.startReplaceGroup(593570792)
                        var cachedClose = composer.rememberedValue()
                        if (closeFlags == 16384 || cachedClose === empty) {
                            cachedClose = CloseAction(28, closeClicked)
                            composer.updateRememberedValue(cachedClose)
                        }
                        val onClose = cachedClose as Function0<Unit>
                        composer.endReplaceGroup()
                        val closeClickable = androidx.compose.foundation.a_2.e(closeBase, null, false, onClose, 7)
                        val spacing = 10f
                        val closeModifier = androidx.compose.foundation.layout.a_2.j(closeClickable, spacing)
                        val closePainter = M2.u_2.H(R.drawable.ic_baseline_close_42, composer, 6)
                        val white = p0.s_2.d
                        val filter: ColorFilter
                        // White tint filter built per API level as for the card icon: m_2.a from
                        // API 29, otherwise PorterDuffColorFilter from L_2.C and L_2.F.
                        if (Build.VERSION.SDK_INT >= 29) {
                            filter = blendFilters.a(white, 5)
                        } else {
                            val argb = L_2.C(white)
                            val mode = L_2.F(5)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        je.e_2.b(
                            closePainter, "Skip", closeModifier, null, null, 0.0f, p0.l_2(white, 5, filter),
                            composer, 1572912, 56
                        )
                        val edge = 60f
                        // The list modifier applies edge (60f) through a_2.j and then passes the
                        // insets read earlier to je.f_2.u; edge is reused for the button modifier.
                        val listModifier =
                            je.f_2.u(androidx.compose.foundation.layout.a_2.j(companion, edge), insets)
                        val column = v_2.a(E.i.c, i0.b_2.m, composer, 0)
                        val columnHash = composer.compoundKeyHash
                        val columnLocalMap = composer.currentCompositionLocalMap
                        val columnMaterialized = composer.materializeModifier(listModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        W.d_2.V(composer, column, setMeasurePolicy)
                        W.d_2.V(composer, columnLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != columnHash) {
                            n8.a_2.D(columnHash, composer, columnHash, setHash)
                        }
                        W.d_2.V(composer, columnMaterialized, setModifier)
                        composer.startReplaceGroup(-1234423098)
                        val tipsState = value as Tips
                        // Each item is cast to TipItem, which throws if the list holds anything
                        // else. A spacer of height spacing precedes every item except the first,
                        // so three tips get two spacers.
                        tipsState.items.forEachIndexed { index, item ->
                            val tip = item as TipItem
                            composer.startReplaceGroup(-1234422586)
                            if (index > 0) {
                                E.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(companion, spacing))
                            }
                            composer.endReplaceGroup()
                            val row = E.S_2.a(E.i.a, top, composer, 0)
                            val rowHash = composer.compoundKeyHash
                            val rowLocalMap = composer.currentCompositionLocalMap
                            val rowMaterialized = composer.materializeModifier(companion)
                            val rowConstructor = H0.i.b
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(rowConstructor)
                            } else {
                                composer.useNode()
                            }
                            W.d_2.V(composer, row, H0.i.e)
                            W.d_2.V(composer, rowLocalMap, H0.i.d)
                            val rowSetHash = H0.i.f
                            if (composer.inserting || composer.rememberedValue() != rowHash) {
                                n8.a_2.D(rowHash, composer, rowHash, rowSetHash)
                            }
                            W.d_2.V(composer, rowMaterialized, H0.i.c)
                            val icon = tip.icon
                            // A null icon is replaced by an empty 42f box, so every row keeps a
                            // slot of that size in front of its text.
                            if (icon != null) {
                                composer.startReplaceGroup(-1018903736)
                                val iconModifier = androidx.compose.foundation.layout.c_2.l(
                                    VerticalAlignElement(centerVertically), 42f
                                )
                                val painter = M2.u_2.H(icon, composer, 0)
                                composer.startReplaceGroup(1957589226)
                                val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
                                composer.endReplaceGroup()
                                val tint = colors.primary
                                val iconFilter: ColorFilter
                                if (Build.VERSION.SDK_INT >= 29) {
                                    iconFilter = blendFilters.a(tint, 5)
                                } else {
                                    val argb = L_2.C(tint)
                                    val mode = L_2.F(5)
                                    iconFilter = PorterDuffColorFilter(argb, mode)
                                }
                                je.e_2.b(
                                    painter, null, iconModifier, null, null, 0.0f, p0.l_2(tint, 5, iconFilter),
                                    composer, 48, 56
                                )
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1018389105)
                                E.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(companion, 42f))
                                composer.endReplaceGroup()
                            }
                            val textModifier = androidx.compose.foundation.layout.a_2.n(
                                androidx.compose.foundation.layout.c_2.a.then(VerticalAlignElement(centerVertically)),
                                16f, 0.0f, 0.0f, 0.0f, 14
                            )
                            val textColor = p0.s_2.d
                            val textSize = M2.u_2.w(20)
                            M0_2.a(
                                tip.text, textModifier, textColor, textSize, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, null, composer, 3456, 0, 131056
                            )
                            composer.endNode()
                        }
                        composer.endReplaceGroup()
                        composer.endNode()
                        val buttonModifier = androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.a_2.n(
                                boxScope.a(companion, i0.b_2.i), 0.0f, 0.0f, edge, edge, 3
                            ),
                            0.0f, 48f, 1
                        )
                        val buttonText = tipsState.buttonText
                        composer.startReplaceGroup(593640172)
                        // The button action is rebuilt when the scope or the view model instance
                        // changes; it is given only those two, not closeClicked.
                        val invalidButton = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var cachedButton = composer.rememberedValue()
                        if (invalidButton || cachedButton === empty) {
                            cachedButton = OverlayAction(coroutineScope, viewModel, 2)
                            composer.updateRememberedValue(cachedButton)
                        }
                        val onButton = cachedButton as Function0<Unit>
                        composer.endReplaceGroup()
                        z0.c_2.b(
                            buttonModifier, buttonText, false, false, 0L, 0L, 0L, 0L, null, null, onButton,
                            composer, 0, 0, 1020
                        )
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        // Only Message is valid here; any other OverlayState subtype throws the
                        // value returned by X3.c_2.n.
                        if (value !is Message) {
                            throw X3.c_2.n(-1024196768, composer, false)
                        }
                        composer.startReplaceGroup(-1682026924)
                        composer.startReplaceGroup(-1024092247)
                        // Here onBack is OverlayAction with tag 0 on the view model, not
                        // closeClicked as in the Tips branch.
                        val invalidBack = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var cachedBack = composer.rememberedValue()
                        if (invalidBack || cachedBack === empty) {
                            cachedBack = OverlayAction(coroutineScope, viewModel, 0)
                            composer.updateRememberedValue(cachedBack)
                        }
                        val onBack = cachedBack as Function0<Unit>
                        composer.endReplaceGroup()
                        M2.u_2.a(false, onBack, composer, 0, 1)
                        val fill = androidx.compose.foundation.layout.c_2.c
                        composer.startReplaceGroup(-1024083246)
                        var cachedNoClick = composer.rememberedValue()
                        if (cachedNoClick === empty) {
                            cachedNoClick = EmptyAction(12)
                            composer.updateRememberedValue(cachedNoClick)
                        }
                        val noClick = cachedNoClick as Function0<Unit>
                        composer.endReplaceGroup()
                        // Unlike Loading and Tips, the Message root box gets no scrim colour; the
                        // dark backgrounds sit on the close circle and on the bottom panel.
                        val rootModifier = androidx.compose.foundation.a_2.d(fill, null, null, false, noClick, 28)
                        val rootPolicy = E.p_2.e(topStart, false)
                        val rootHash = composer.compoundKeyHash
                        val rootLocalMap = composer.currentCompositionLocalMap
                        val rootMaterialized = composer.materializeModifier(rootModifier)
                        val constructor = H0.i.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        val setMeasurePolicy = H0.i.e
                        W.d_2.V(composer, rootPolicy, setMeasurePolicy)
                        val setLocalMap = H0.i.d
                        W.d_2.V(composer, rootLocalMap, setLocalMap)
                        val setHash = H0.i.f
                        if (composer.inserting || composer.rememberedValue() != rootHash) {
                            n8.a_2.D(rootHash, composer, rootHash, setHash)
                        }
                        val setModifier = H0.i.c
                        W.d_2.V(composer, rootMaterialized, setModifier)
                        val closePosition = androidx.compose.foundation.layout.a_2.n(
                            E.c_2.h(boxScope.a(companion, topEnd)), 0.0f, 12f, 20f, 0.0f, 9
                        )
                        val circle = L.e_2.a
                        val closeClip = k8.a_2.d(closePosition, circle)
                        val black = p0.s_2.b
                        val closeBackground =
                            androidx.compose.foundation.a_2.b(closeClip, p0.s_2.b(0.67f, black), rectangle)
                        val closeBoxPolicy = E.p_2.e(topStart, false)
                        val closeBoxHash = composer.compoundKeyHash
                        val closeBoxLocalMap = composer.currentCompositionLocalMap
                        val closeBoxMaterialized = composer.materializeModifier(closeBackground)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        W.d_2.V(composer, closeBoxPolicy, setMeasurePolicy)
                        W.d_2.V(composer, closeBoxLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != closeBoxHash) {
                            n8.a_2.D(closeBoxHash, composer, closeBoxHash, setHash)
                        }
                        W.d_2.V(composer, closeBoxMaterialized, setModifier)
                        val closeInner = k8.a_2.d(companion, circle)
                        composer.startReplaceGroup(-1234334605)
                        // This close action also captures uiState, so it is rebuilt when
                        // closeClicked's slot reports different or when the scope, the uiState
                        // object or the view model changes.
                        val invalidClose = (closeFlags == 16384) or
                            (composer.changedInstance(coroutineScope) or composer.changed(uiState) or composer.changedInstance(viewModel))
                        var cachedClose = composer.rememberedValue()
                        if (invalidClose || cachedClose === empty) {
                            val action = V2.m_2(coroutineScope, uiState, viewModel, closeClicked, 1)
                            composer.updateRememberedValue(action)
                            cachedClose = action
                        }
                        val onClose = cachedClose as Function0<Unit>
                        composer.endReplaceGroup()
                        val closeClickable = androidx.compose.foundation.a_2.e(closeInner, null, false, onClose, 7)
                        val spacing = 10f
                        val closeModifier = androidx.compose.foundation.layout.a_2.j(closeClickable, spacing)
                        val closePainter = M2.u_2.H(R.drawable.ic_baseline_close_42, composer, 6)
                        val white = p0.s_2.d
                        val filter: ColorFilter
                        if (Build.VERSION.SDK_INT >= 29) {
                            filter = blendFilters.a(white, 5)
                        } else {
                            val argb = L_2.C(white)
                            val mode = L_2.F(5)
                            filter = PorterDuffColorFilter(argb, mode)
                        }
                        je.e_2.b(
                            closePainter, "Skip", closeModifier, null, null, 0.0f, p0.l_2(white, 5, filter),
                            composer, 1572912, 56
                        )
                        composer.endNode()
                        val fillMax = androidx.compose.foundation.layout.c_2.a
                        // Bottom panel: the full-width modifier aligned with i0.b_2.g, a 40f
                        // argument to a_2.n and black at 0.67 alpha, wrapping a row that holds the
                        // message text and the button.
                        val panelBackground = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.n(
                                boxScope.a(fillMax, i0.b_2.g), 0.0f, 0.0f, 0.0f, 40f, 7
                            ),
                            p0.s_2.b(0.67f, black), rectangle
                        )
                        val edge = 60f
                        val panelModifier = androidx.compose.foundation.layout.a_2.k(panelBackground, edge, spacing)
                        val row = E.S_2.a(E.i.a, top, composer, 0)
                        val rowHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentCompositionLocalMap
                        val rowMaterialized = composer.materializeModifier(panelModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        W.d_2.V(composer, row, setMeasurePolicy)
                        W.d_2.V(composer, rowLocalMap, setLocalMap)
                        if (composer.inserting || composer.rememberedValue() != rowHash) {
                            n8.a_2.D(rowHash, composer, rowHash, setHash)
                        }
                        W.d_2.V(composer, rowMaterialized, setModifier)
                        val rowScope = E.V_2.a
                        // messageText is drawn with the theme onBackground colour at 0.76 alpha
                        // and M2.u_2.w(14); the button uses OverlayAction tag 1.
                        val textModifier = androidx.compose.foundation.layout.a_2.n(
                            A.c_2.H(rowScope.a(centerVertically, fillMax), 1.0f), 0.0f, 0.0f, edge, 0.0f, 11
                        )
                        val message = value as Message
                        val messageText = message.text
                        val textSize = M2.u_2.w(14)
                        composer.startReplaceGroup(1957589226)
                        val colors = composer.consume(ThemeLocals.LocalAppColors) as AppColors
                        composer.endReplaceGroup()
                        M0_2.a(
                            messageText, textModifier, p0.s_2.b(0.76f, colors.onBackground), textSize, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056
                        )
                        val buttonModifier = androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.a_2.l(
                                rowScope.a(i0.b_2.l, companion), 0.0f, spacing, 1
                            ),
                            0.0f, 48f, 1
                        )
                        val buttonText = message.buttonText
                        composer.startReplaceGroup(-1234274100)
                        val invalidButton = composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)
                        var cachedButton = composer.rememberedValue()
                        if (invalidButton || cachedButton === empty) {
                            cachedButton = OverlayAction(coroutineScope, viewModel, 1)
                            composer.updateRememberedValue(cachedButton)
                        }
                        val onButton = cachedButton as Function0<Unit>
                        composer.endReplaceGroup()
                        z0.c_2.b(
                            buttonModifier, buttonText, false, false, 0L, 0L, 0L, 0L, null, null, onButton,
                            composer, 0, 0, 1020
                        )
                        e0_2.t(composer, true, true, false)
                    }
                }
            }
            composer.startReplaceGroup(-1023996409)
            // The effect is rebuilt when viewModel changes or when primaryId, secondaryId, forced
            // or options report different in their slots (4, 32, 256, 2048). closeClicked is not
            // part of this check, and the effect receives isForced after defaulting.
            val invalidEffect = composer.changedInstance(viewModel) or ((flags and 0xe) == 4) or ((flags and 0x70) == 32) or
                ((flags and 0x380) == 256) or ((flags and 0x1c00) == 2048)
            var cachedEffect = composer.rememberedValue()
            if (invalidEffect || cachedEffect === empty) {
                cachedEffect = OverlayEffect(viewModel, primaryId, secondaryId, isForced, options)
                composer.updateRememberedValue(cachedEffect)
            }
            val effect = cachedEffect as Function1<Any?, Any?>
            composer.endReplaceGroup()
            // W.d_2.d gets viewModel as its key together with the remembered effect.
            W.d_2.d(viewModel, effect, composer)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = OverlayRestart(primaryId, secondaryId, isForced, options, closeClicked, changed, defaults)
        }
    }

    /** Sets [span] on the range, replacing an identical existing span; 33 is SPAN_EXCLUSIVE_EXCLUSIVE. */
    fun replaceSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
        // Only spans of span's class are fetched, and of those only ones with exactly this start,
        // end and flag 33 are removed. Example: an existing span at 2..5 with flag 33 is replaced
        // by the new one at 2..5, while one at 2..6 or with other flags stays beside it.
        for (existing in builder.getSpans(start, end, span.javaClass)) {
            if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                builder.getSpanFlags(existing) == 33
            ) {
                builder.removeSpan(existing)
            }
        }
        // The new span is set every time, whether or not an old one was removed.
        builder.setSpan(span, start, end, 33)
    }

    /**
     * Wraps value in a fresh Gb.b_2 by setting its a field; null is stored as given.
     */
    fun holderOf(value: Any?): Gb.b_2 {
        val holder = Gb.b_2()
        holder.a = value
        return holder
    }

    /**
     * Reads a set written as an int count followed, per entry, by a UTF string passed to Uri.parse
     * and a boolean. LinkedHashSet keeps the entries in stream order.
     */
    fun deserializeUriSet(byteArray: ByteArray): LinkedHashSet<L2.d_2> {
        val result = LinkedHashSet<L2.d_2>()
        // Empty input returns the empty set without constructing ObjectInputStream, which would
        // throw on the missing stream header.
        if (byteArray.isEmpty()) {
            return result
        }

        // An IOException, including EOFException from truncated data, is printed and swallowed,
        // and entries read before it stay in the result. Example: a count of 3 with only two
        // complete entries returns a set of those two.
        ByteArrayInputStream(byteArray).use { bais ->
            try {
                ObjectInputStream(bais).use {
                    val size = it.readInt()
                    for (index in 0 until size) {
                        val uri = Uri.parse(it.readUTF())
                        val isTriggeredForDescendants = it.readBoolean()
                        result.add(L2.d_2(uri, isTriggeredForDescendants))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Matches names case-insensitively by upper-casing with Locale.ROOT, so "Visa" and "visa"
     * match alike; under a Turkish default locale uppercase() would turn 'i' into a dotted capital
     * and miss. Other spellings, such as one with a space inside, return null.
     */
    fun parseCardSystem(systemName: String): H8.j_2? {
        return when (systemName.uppercase(Locale.ROOT)) {
            "UZCARD" -> H8.j_2.uzCard
            "MASTERCARD" -> H8.j_2.masterCard
            "JCB" -> H8.j_2.jcb
            "MIR" -> H8.j_2.mir
            "AMEX" -> H8.j_2.amex
            "VISA" -> H8.j_2.visa
            "VISAELECTRON" -> H8.j_2.visaElectron
            "UNIONPAY" -> H8.j_2.unionPay
            "DISCOVER" -> H8.j_2.discover
            "MAESTRO" -> H8.j_2.maestro
            else -> null
        }
    }

    /**
     * changed slots: flow bits 1-3, context 4-6, block 7-9. The context slot is filled with 0x30
     * without comparing, and the EventCollector built below is given fa.h_2.a, which the restart
     * lambda also receives. The collector is passed to W.d_2.f under the key Unit.
     */
    fun collectEvents(
        flow: Kb.K_2<*>,
        context: CoroutineContext?,
        block: Function1<Any?, Unit>,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-1644497634)
        var dirty = (if ((changed and 6) == 0) (if (composer.changedInstance(flow)) 4 else 2) or changed else changed) or 0x30
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(block)) 256 else 128)
        }
        var currentContext = context
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val effectContext = fa.h_2.a
            currentContext = effectContext
            val key = Unit
            composer.startReplaceGroup(1261070789)
            // EventCollector is rebuilt when block's slot reports different (256), the flow is
            // another instance or fa.h_2.a is another instance; the Unit key itself never changes.
            val invalid = ((dirty and 0x380) == 256) or composer.changedInstance(flow) or composer.changedInstance(effectContext)
            var cached = composer.rememberedValue()
            if (invalid || cached === androidx.compose.runtime.Composer.Empty) {
                cached = EventCollector(flow, block, effectContext, null)
                composer.updateRememberedValue(cached)
            }
            val effect = cached as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            W.d_2.f(composer, key, effect)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.d = EventCollectorRestart(flow, currentContext, block, changed, 0)
        }
    }

    /**
     * Identical references, two nulls included, are equal; a null a with a non-null b is not;
     * otherwise a.equals(b) decides, so two equal strings from different builders count as equal.
     */
    fun objectsEqual(a: Any?, b: Any?): Boolean {
        return a === b || (a != null && a == b)
    }

    /**
     * context.applicationContext goes through U2.f_2.o, and that result is passed with entryPoint
     * to b9.c_2.p, whose value is returned.
     */
    fun getEntryPoint(context: Context, entryPoint: Class<*>): Any? {
        return b9.c_2.p(entryPoint, U2.f_2.o(context.applicationContext))
    }

    /**
     * Builds the day list from a start day up to the next Monday midnight in local time. The day
     * within 24 hours of today's midnight is labelled today and is the only clickable item; days
     * 24 to 48 hours away get yesterday or tomorrow with the long format; others get their
     * capitalised weekday name. A positive timeZone moves the start back by that many hours.
     */
    fun buildDayItems(timeZone: Int): ArrayList<DayItem> {
        val result = arrayListOf<DayItem>()
        val dateFormat = SimpleDateFormat("EEEE. d MMM", Locale.getDefault())
        val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
        val dateNumberFormat = SimpleDateFormat("d MMM", Locale.getDefault())
        // Today's local midnight is the reference for every distance comparison below.
        val today = Date()
        val calendarMid = Calendar.getInstance()
        calendarMid.time = today
        calendarMid[Calendar.HOUR_OF_DAY] = 0
        calendarMid[Calendar.MINUTE] = 0
        calendarMid[Calendar.SECOND] = 0
        calendarMid[Calendar.MILLISECOND] = 0
        val todayMidnight = calendarMid.time
        val todayMidnightMillis = todayMidnight.time
        val calendar = Calendar.getInstance()
        calendar.time = todayMidnight
        val day = calendar[Calendar.DAY_OF_WEEK]
        val desired = Calendar.MONDAY
        // Days forward to the next Monday, never 0: on a Wednesday (4) this is (2 - 4 + 7) % 7 =
        // 5; on a Monday the 0 is replaced by 7, so the list always stops before the following
        // week's Monday.
        val dayDiff = (desired - day + 7) % 7
        val deltaDays = if (dayDiff == 0) 7 else dayDiff
        calendar.add(Calendar.DATE, deltaDays)
        val lastDay = calendar.time
        calendar.clear()
        calendar.time = todayMidnight
        val lastDayCalendar: Calendar = Calendar.getInstance()
        lastDayCalendar.time = lastDay
        val comparator: Calendar
        // For a positive timeZone the start is midnight minus timeZone hours, so 3 gives 21:00 on
        // the previous day; for zero or a negative value comparator is the very same Calendar
        // object as calendar.
        if (timeZone > 0) {
            if (calendar[Calendar.HOUR_OF_DAY] - timeZone > 0) {
                comparator = Calendar.getInstance()
            } else {
                calendar.add(Calendar.HOUR_OF_DAY, -timeZone)
                comparator = Calendar.getInstance()
                comparator.time = calendar.time
            }
        } else {
            comparator = calendar
        }
        // Resetting calendar also moves comparator when both are one object, leaving it at today's
        // midnight; for a positive timeZone comparator is a separate Calendar and keeps its
        // shifted time.
        calendar.clear()
        calendar.time = todayMidnight
        var date = comparator.time

        // Walks one day at a time while comparator is before next Monday midnight. With timeZone 0
        // on a Wednesday this yields five items, Wednesday to Sunday; on a Monday it yields seven.
        while (comparator.before(lastDayCalendar)) {
            val dateMillis = date.time
            val delta = todayMidnightMillis - dateMillis
            val diff = Math.abs(delta)
            val header: String
            var subtitle: String
            val clickable: Boolean
            // A distance from 24 up to but not including 48 hours: a positive delta puts the date
            // before today (yesterday), otherwise after (tomorrow). With timeZone 0, tomorrow's
            // midnight is exactly 24 hours away and lands here rather than in the today branch.
            if (diff >= 1000L * 60 * 60 * 24 && diff < 1000L * 60 * 60 * 24 * 2) {
                header = dateFormat.format(date)
                subtitle = if (delta > 0L) {
                    AppContextHolder.context().getString(R.string.yesterday)
                } else {
                    AppContextHolder.context().getString(R.string.tomorrow)
                }
                clickable = false
            } else if (Math.abs(delta) < 1000L * 60 * 60 * 24) {
                // Anything within 24 hours either side of today's midnight counts as today.
                header = dateNumberFormat.format(date)
                subtitle = AppContextHolder.context().getString(R.string.today)
                clickable = true
            } else {
                header = dateNumberFormat.format(date)
                subtitle = dayFormat.format(date)
                // Upper-cases only the first letter of the weekday name with Locale.ROOT and
                // leaves the rest as formatted; an empty name stays empty.
                if (subtitle.isNotEmpty()) {
                    val title = subtitle[0].toString().uppercase(Locale.ROOT) + subtitle.substring(1)
                    subtitle = title
                }
                clickable = false
            }
            result.add(
                DayItem(
                    dateMillis,
                    subtitle,
                    header,
                    clickable
                )
            )
            // Adding by calendar days keeps the local time of day across daylight-saving changes,
            // and date is refreshed for the next pass.
            comparator.add(Calendar.DATE, 1)
            date = comparator.time
        }
        return result
    }

    /**
     * Returns the current instant; the Calendar's zone a_2.a affects only its fields, not the Date
     * returned.
     */
    fun nowUtcDate(): Date {
        val calendar = Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a)
        val now = calendar.time
        return now
    }

    /**
     * From API 24 the first entry of the configuration's locale list is used; older versions only
     * have the single deprecated locale field.
     */
    fun Context.getAppLocale(): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            resources.configuration.locale
        }
    }

    /**
     * Sets the Calendar to millis since the epoch and returns that instant; negative values are
     * accepted.
     */
    fun dateFromMillis(millis: Long): Date {
        val calendar = Calendar.getInstance(io.sentry.vendor.gson.internal.bind.util.a_2.a)
        calendar.timeInMillis = millis
        return calendar.time
    }

    /**
     * Parsing starts at index 0 through a_2.c; a ParseException becomes an
     * IllegalArgumentException quoting the input, while other runtime exceptions pass through
     * unchanged.
     */
    fun parseIsoDate(input: String): Date {
        try {
            return io.sentry.vendor.gson.internal.bind.util.a_2.c(input, ParsePosition(0))
        } catch (e: ParseException) {
            throw IllegalArgumentException("timestamp is not ISO format $input")
        }
    }

    /**
     * Reads a decimal seconds value into a Date. "1.2345" is cut to 1.234 and becomes 1234
     * milliseconds; RoundingMode.DOWN cuts toward zero, so "-1.0009" gives -1000.
     */
    fun parseMillisDate(input: String): Date {
        try {
            val date: BigDecimal = BigDecimal(input)
                .setScale(3, RoundingMode.DOWN)
                .movePointRight(3)

            // BigDecimal.toLong keeps only the low 64 bits, so a value too large for a Long wraps
            // instead of failing.
            return dateFromMillis(date.toLong())
        } catch (ignore: NumberFormatException) {
            throw IllegalArgumentException("timestamp is not millis format $input")
        }
    }

    /**
     * Returns the fixed dialog width for the current orientation.
     */
    fun getDialogFixedWidth(context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Portrait means strictly narrower than tall, so a square screen reads the major width.
        val isPortrait = metrics.widthPixels < metrics.heightPixels
        val value = TypedValue()
        // resolveRefs set to true follows resource references to the final value, so the type
        // check below sees a dimension or fraction rather than a reference.
        resources.getValue(
            if (isPortrait) R.dimen.mr_dialog_fixed_width_minor else R.dimen.mr_dialog_fixed_width_major,
            value,
            true
        )
        return when (value.type) {
            TypedValue.TYPE_DIMENSION -> value.getDimension(metrics).toInt()
            // Fractions use the screen width as both base and parent base, so 80% on a
            // 1080-pixel-wide screen gives 864; any other resource type yields WRAP_CONTENT.
            TypedValue.TYPE_FRACTION -> value.getFraction(
                metrics.widthPixels.toFloat(), metrics.widthPixels.toFloat()
            ).toInt()
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Writes input as an ISO-style timestamp in the zone a_2.a using Locale.US calendar fields,
     * passing each field to a_2.b with the width of its pattern token, such as 4 for the year.
     */
    fun formatIsoDate(input: Date): String {
        val tz = io.sentry.vendor.gson.internal.bind.util.a_2.a
        val calendar = GregorianCalendar(tz, Locale.US)
        calendar.time = input
        // estimate capacity of buffer as close as we can
        val capacity =
            "yyyy-MM-ddThh:mm:ss.sss".length + (if (tz.rawOffset == 0) 1 else "+hh:mm".length)
        val formatted = StringBuilder(capacity)
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.YEAR], "yyyy".length)
        formatted.append('-')
        // Calendar.MONTH counts from 0, so 1 is added: January is held as 0 and written as 1.
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.MONTH] + 1, "MM".length)
        formatted.append('-')
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.DAY_OF_MONTH], "dd".length)
        formatted.append('T')
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.HOUR_OF_DAY], "hh".length)
        formatted.append(':')
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.MINUTE], "mm".length)
        formatted.append(':')
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.SECOND], "ss".length)
        formatted.append('.')
        io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, calendar[Calendar.MILLISECOND], "sss".length)
        // getOffset at this instant includes daylight saving, unlike rawOffset, which only feeds
        // the capacity guess.
        val offset = tz.getOffset(calendar.timeInMillis)
        if (offset != 0) {
            // Converts the offset from milliseconds to whole minutes and splits it: -12600000 ms
            // is -210 minutes, giving sign '-', hours 3 and minutes 30. abs is applied after
            // splitting so both parts are non-negative.
            val offsetMinutes = offset / 60000
            val hours = Math.abs(offsetMinutes / 60)
            val minutes = Math.abs(offsetMinutes % 60)
            formatted.append(if (offset < 0) '-' else '+')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, hours, "hh".length)
            formatted.append(':')
            io.sentry.vendor.gson.internal.bind.util.a_2.b(formatted, minutes, "mm".length)
        } else {
            // A zero offset is written as 'Z' instead of a numeric offset.
            formatted.append('Z')
        }
        return formatted.toString()
    }

    /**
     * 0 maps to 1 and 1 to 2; any other value throws IllegalArgumentException naming it.
     */
    fun toBackoffPolicy(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }
    }

    /**
     * 0..4 map to 1..5 on every API level.
     */
    fun toNetworkType(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> if (Build.VERSION.SDK_INT >= 30 && value == 5) {
                6
            } else {
                throw IllegalArgumentException("Could not convert $value to NetworkType")
            }
        }
    }
}
