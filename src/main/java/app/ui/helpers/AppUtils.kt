/*
 * Groups unrelated helpers in one object with no fields: argument checks, Sentry hint lookups
 * under the "sentry:typeCheckHint" key, recursive description and conversion of JSON item trees,
 * Compose functions for player controls, download buttons, a filter chip and hosted content, okio
 * stream and socket wrappers, theme attribute and motion-easing parsing, class id parsing, a Realm
 * sort query, and recursive WorkManager cancellation. The JSON helpers all branch on the index
 * returned by i.e(kind), so describeJsonItem, toJavaValue and kindName must keep the same
 * numbering. Every composable follows one protocol. It opens a restart group, folds each
 * parameter's change bits into a dirty mask, and skips when nothing changed; otherwise it reads
 * remembered values in a fixed order. It then stores an object built from the same arguments in
 * the restart scope's d field.
 */
package app.ui.helpers

import A.s_2
import Be.t_2
import Be.y_2
import E.S_2
import E.V_2
import E.v_2
import F8.L_2
import F8.c_2
import F8.e_2
import F8.m_2
import F8.n_2
import F8.w_2
import Ga.T_2
import He.h0_2
import He.i0_2
import He.j0_2
import He.m0_2
import I0.r0_2
import Ie.D_2
import Ie.M_2
import Ie.N_2
import Je.C_2
import Je.Y_2
import L2.G_2
import M.K_2
import M2.u_2
import M9.O_2
import Q.H_2
import T.M0_2
import T.k0_2
import W.P_2
import androidx.compose.runtime.MutableState
import W.a0_2
import android.animation.TimeInterpolator
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import androidx.annotation.AttrRes
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.p_2
import info.zalvirex.btv.R
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import io.sentry.R1_2
import io.sentry.T0_2
import io.sentry.android.core.E_2
import io.sentry.hints.d_2
import io.sentry.x_2
import app.subscription.g_2
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.net.Socket
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KClass
import okio.AsyncTimeout
import okio.Sink
import okio.Source
import okio.Timeout
import app.util4.I_2
import app.ui.player.b_2
import y.i
import androidx.compose.ui.materializeModifier

object AppUtils {
    /**
     * Throws IllegalArgumentException with errorMessageTemplate as the literal message when
     * expression is false. The template is not formatted, so any placeholders appear exactly as
     * written.
     */
    fun checkArgument(errorMessageTemplate: String, expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException(errorMessageTemplate)
        }
    }

    /**
     * Zero and every positive value pass; a negative position throws IllegalArgumentException
     * without a message.
     */
    fun checkNonNegative(position: Int) {
        if (position < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Only null is rejected, and the message goes into the NullPointerException verbatim. Nothing
     * is returned and no contract is declared, so callers get no smart cast from this call.
     */
    fun checkNotNull(value: Any?, errorMessageTemplate: String) {
        if (value == null) {
            throw NullPointerException(errorMessageTemplate)
        }
    }

    /**
     * Reads the hint value three times, each under its own lock on x. Because && binds tighter
     * than ||, the result is true when the value is neither a d_2 nor an io.sentry.hints.b_2, and
     * also true whenever it is an E_2. A null value is an instance of none of them, so it yields
     * true.
     */
    fun shouldCaptureHint(x: x_2): Boolean {
        return !(d_2::class.java.isInstance(getTypeCheckHint(x))) &&
                !(io.sentry.hints.b_2::class.java.isInstance(getTypeCheckHint(x))) ||
                E_2::class.java.isInstance(getTypeCheckHint(x))
    }

    /**
     * Builds a fresh x_2 and passes o1 to its c method with the same key that getTypeCheckHint
     * later reads from the a map.
     */
    fun createTypeCheckHint(o1: Any?): x_2 {
        val x = x_2()
        x.c(o1, "sentry:typeCheckHint")
        return x
    }

    /**
     * Locks on the hint object itself, so this read is serialized with any other code
     * synchronizing on the same x_2. An absent key gives null.
     */
    fun getTypeCheckHint(x: x_2): Any? {
        synchronized(x) { return x.a["sentry:typeCheckHint"] }
    }

    /**
     * Checks if the hint value is an instance of the provided class
     *
     * @param x hint object
     * @param c class to check against
     * @return true if hintValue is of the same type as class, otherwise false
     */
    fun isTypeCheckHintInstance(x: x_2, c: Class<*>): Boolean {
        val value = getTypeCheckHint(x)
        // A null or absent hint value makes isInstance return false for every class.
        return c.isInstance(value)
    }

    /**
     * Returns true if the hint is marked as coming from a hybrid SDK.
     *
     * @param x The hint.
     */
    fun isFromHybridSdk(x: x_2): Boolean {
        // Comparing with == true makes a missing key (null) and an explicit false both give false.
        return x.b(Boolean::class.javaObjectType, "sentry:isFromHybridSdk") == true
    }

    /**
     * Only the prefix "s1(" and a final ")" are checked; parentheses in between are not balanced.
     * So "path(a)(b)" and "path()" both count as wrapped in "path".
     */
    fun isWrappedIn(s: String, s1: String): Boolean {
        return s.startsWith("$s1(") && s.endsWith(")")
    }

    fun initializeProxyNotification(context: Context) {
        // Returns at once when this flag is already true. The body reads the flag but does not
        // write it.
        if (pa.a_2.x(context).getBoolean("proxy_notification_initialized", false)) {
            return
        }
        // Ends up true on every path where the manifest gives no answer: no PackageManager, no
        // ApplicationInfo, no meta-data bundle, a bundle without the key, or
        // NameNotFoundException.
        var delegationEnabled: Boolean
        try {
            val applicationContext = context.applicationContext
            val packageManager = applicationContext.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(applicationContext.packageName, 128)
                if (applicationInfo != null) {
                    val metaData: BaseBundle? = applicationInfo.metaData
                    delegationEnabled =
                        if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            // Bundle.getBoolean returns false when the stored value under the key
                            // is not a boolean.
                            applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        } else {
                            true
                        }
                } else {
                    delegationEnabled = true
                }
            } else {
                delegationEnabled = true
            }
        } catch (exception: PackageManager.NameNotFoundException) {
            delegationEnabled = true
        }
        // Below Android Q an already completed task is created and nothing else happens. From Q
        // on, p_2 is built with the context, the delegation flag and a TaskCompletionSource, and
        // its run() executes directly on the calling thread.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void>(null)
        } else {
            val source = TaskCompletionSource<Void>()
            p_2(context, delegationEnabled, source).run()
            source.task
        }
    }

    /**
     * Recursively renders a JSON tree for error messages, and each nested item is wrapped again. A
     * map holding a to 1 yields <JSONItem kind: map, value: {a: <JSONItem kind: integer, value:
     * 1>}>. Recursion depth follows the nesting depth of the tree.
     */
    fun describeJsonItem(item: n_2): String {
        val kind = item.a_5
        val contentString =
            when (i.e(kind)) {
                // Each branch casts item to the class matching its index. An item whose kind and
                // class disagree fails with ClassCastException.
                0 -> (item as m_2).b.toString()
                1 -> (item as F8.k_2).b.toString()
                // String values are put in quotes but not escaped, so embedded quotes appear
                // unchanged.
                2 -> "\"" + (item as L_2).b + "\""
                3 -> if ((item as e_2).b) "true" else "false"
                // Index 4 needs no cast and always prints the literal null.
                4 -> "null"
                5 -> {
                    val map = (item as w_2).b
                    val entries = ArrayList<String>()
                    // b_2.h receives the map and a callback that appends one "key: description"
                    // entry per pair. The output order is the order in which b_2.h visits the
                    // entries.
                    b_2.h<String, n_2>(map) { k, v ->
                        entries.add("$k: ${describeJsonItem(v)}")
                    }
                    "{${entries.joinToString(separator = ", ")}}"
                }

                6 -> {
                    // The array payload is cast to Iterable; elements are described one by one and
                    // joined with ", " inside brackets, so an empty array prints [].
                    val items = (item as c_2).b as Iterable<n_2>
                    val strings = ArrayList<String>()
                    for (jsonItem in items) {
                        strings.add(describeJsonItem(jsonItem))
                    }
                    "[${strings.joinToString(separator = ", ")}]"
                }

                else -> throw D2.c_2(false)
            }
        return "<JSONItem kind: ${kindName(kind)}, value: $contentString>"
    }

    /**
     * Converts a JSON tree into plain Java values using the same index table. Index 4 (null item)
     * and any unknown index both give null here, whereas describeJsonItem and kindName throw on
     * unknown indexes.
     */
    fun toJavaValue(item: n_2): Serializable? =
        when (i.e(item.a_5)) {
            0 ->
                with(item as m_2) {
                    // When c is true, b is returned as it is; otherwise it is narrowed with
                    // toInt() before being returned.
                    if (c) {
                        b
                    } else {
                        b.toInt()
                    }
                }

            1 -> (item as F8.k_2).b
            2 -> (item as L_2).b
            3 -> (item as e_2).b
            5 -> {
                // LinkedHashMap keeps the order in which b_2.h delivers entries; if a key came
                // twice, it would keep its first position but hold the last value.
                val m = LinkedHashMap<String, Any?>()
                val currentMap = (item as w_2).b
                b_2.h<String, n_2>(currentMap) { k, v ->
                    m[k] = toJavaValue(v)
                }
                m
            }

            6 -> {
                val values = ArrayList<Serializable?>()
                // Arrays become an ArrayList filled recursively in iteration order; null children
                // stay as null elements.
                for (element in (item as c_2).b as Iterable<n_2>) {
                    values.add(toJavaValue(element))
                }
                values
            }

            else -> null
        }

    /**
     * Maps the same index as describeJsonItem to a display name, so an item whose index is 5
     * prints as "map". Unknown indexes throw.
     */
    fun kindName(kind: Int): String {
        return when (i.e(kind)) {
            0 -> "integer"
            1 -> "double"
            2 -> "string"
            3 -> "boolean"
            4 -> "nullItem"
            5 -> "map"
            6 -> "array"
            else -> throw D2.c_2(false)
        }
    }

    /**
     * Runs deserializer and wraps its value with t7.l_2.P. A RuntimeException from the
     * deserializer or from P becomes a t7.l_2.O value instead of escaping. Throwables that are not
     * RuntimeException, such as Error, still propagate.
     */
    fun deserializeJsonItem(item: n_2, deserializer: (n_2) -> Any?): F8.G_2 {
        return try {
            val result = deserializer(item)
            t7.l_2.P(result)
        } catch (exception: RuntimeException) {
            // F8.P_2 exceptions are converted together with the item by app.util3.C_2.j. Every
            // other RuntimeException becomes an F8.o_2 whose message embeds describeJsonItem(item)
            // and the exception's toString().
            if (exception is F8.P_2) {
                t7.l_2.O(app.util3.C_2.j(item, exception))
            } else {
                t7.l_2.O(
                    F8.o_2(
                        "Failed to deserialize JSONItem: \"" + describeJsonItem(item) + "\", unknown error: \"" + exception + "\"",
                        null
                    )
                )
            }
        }
    }

    /**
     * Success needs the integer "code" in 200..299 inclusive and the "status" string equal to
     * "success". Code 204 with "success" succeeds; code 200 with "fail", or code 404 with
     * "success", goes to the failure branch.
     */
    fun parseApiResponse(json: n_2): F8.G_2 {
        return try {
            val response = json.a()
            val status = response.i("status")
            val returnCode = response.h("code")
            if (returnCode <= 299 && returnCode >= 200 && status == "success") {
                t7.l_2.P(
                    H8.c_2(status, returnCode)
                )
            } else {
                // On failure the message is read from the object under "data". A null message is
                // recorded as 0; otherwise it is converted with b_2.m. If reading "data" throws a
                // RuntimeException, the catch below turns it into a failure value like any other
                // parse error.
                val message = response.g("data").a().c("message")
                t7.l_2.O(
                    H8.a_2(status, returnCode, if (message != null) b_2.m(message) else 0)
                )
            }
        } catch (exception: RuntimeException) {
            // Mirrors the catch in deserializeJsonItem, so a malformed body and a failed
            // deserializer produce the same kinds of O result.
            if (exception is F8.P_2) {
                t7.l_2.O(
                    app.util3.C_2.j(json, exception)
                )
            } else {
                t7.l_2.O(
                    F8.o_2(
                        "Failed to deserialize JSONItem: \"" + describeJsonItem(json) + "\", unknown error: \"" + exception + "\"",
                        null
                    )
                )
            }
        }
    }

    /**
     * Emits an outer node with two child rows. The first holds the position text, a slider and the
     * duration text. The second holds the bottom content, an optional settings icon, a filler and
     * the scale icon. The latest player event then goes to W.d_2.f. Each of the seven parameters
     * before composer owns a 3-bit slot starting at bit 1. This code writes 2 when the composer
     * reports a parameter unchanged, 4 when changed and 6 when omitted. Bit 0 of defaults marks
     * modifier as omitted, and 0x40 marks bottomContent.
     */
    fun renderPlayerControls(
        modifier: androidx.compose.ui.Modifier?,
        playerController: bd.a_2,
        playerSettings: Oc.d_2?,
        isStartSeek: Function0<*>,
        settingsClick: Function0<*>,
        scaleClick: Function0<*>,
        bottomContent: Function3<Any?, Any?, Any?, *>?,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.startRestartGroup(1576699009)
        val modifierDefault = defaults and 1
        var currentModifier = modifier
        var dirty: Int
        if (modifierDefault != 0) {
            // An omitted modifier is marked 6 without asking the composer, because Modifier is
            // substituted for it later.
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (composer.changed(modifier)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Each block asks the composer only when the caller left that slot at 0. A slot the caller
        // already filled in changed is kept as given.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(playerController)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(playerSettings)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(isStartSeek)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInstance(settingsClick)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.changedInstance(scaleClick)) 131072 else 65536)
        }
        val contentDefault = defaults and 0x40
        var content = bottomContent
        if (contentDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.changedInstance(bottomContent)) 1048576 else 524288)
        }
        // Skip when no input changed and the composer allows skipping
        if ((dirty and 0x92493) == 599186 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val emptyModifier = androidx.compose.ui.Modifier
            // Defaults are substituted here rather than at entry. The restart object at the end
            // therefore receives the substituted modifier and the Oh.q_2.a content together with
            // the original defaults bits.
            currentModifier = if (modifierDefault != 0) emptyModifier else currentModifier
            content = if (contentDefault != 0) Oh.q_2.a else content
            val rememberedScope = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The first remembered slot holds a W.w_2 built from W.d_2.A(composer) on the first
            // pass. Its a field is read on every pass, so the slider callbacks keep receiving the
            // same scope object.
            val scope = ((if (rememberedScope == empty) i.c(W.d_2.A(composer), composer) else rememberedScope) as W.w_2).a
            // progressState starts from a bd.b_2 built from the controller's getPosition(), U()
            // and a0(), and is then driven by T(). Below, a and c are each divided by b, and a and
            // b are shown as text.
            val progressState = W.d_2.v(
                playerController.T(),
                bd.b_2(playerController.getPosition(), playerController.U(), playerController.a0()),
                null,
                composer,
                0,
                2
            )
            val eventState = W.d_2.w(playerController.D(), composer)
            // The remembered values in this replace group must be read in the same order on every
            // pass: settings visibility, seeking flag, seek position, then scale type. Each is
            // created only when its slot is empty, so later changes to the controller or
            // playerSettings do not re-seed them.
            composer.startReplaceGroup(2025231716)
            var rememberedSettings = composer.rememberedValue()
            val policy = P_2.f
            if (rememberedSettings == empty) {
                // Seeded once from P() || K() || I() on the controller. After that, the state is
                // reachable only through the Oh.d_2 handler built near the end.
                rememberedSettings = W.d_2.N(playerController.P() || playerController.K() || playerController.I(), policy)
                composer.updateRememberedValue(rememberedSettings)
            }
            val showSettings = rememberedSettings as MutableState<Any?>
            var rememberedSeeking = X3.c_2.r(2025239523, composer, false)
            if (rememberedSeeking == empty) {
                rememberedSeeking = W.d_2.N(false, policy)
                composer.updateRememberedValue(rememberedSeeking)
            }
            val isSeeking = rememberedSeeking as MutableState<Any?>
            var rememberedSeekPosition = X3.c_2.r(2025241506, composer, false)
            if (rememberedSeekPosition == empty) {
                rememberedSeekPosition = W.d_2.M(0)
                composer.updateRememberedValue(rememberedSeekPosition)
            }
            val seekPosition = rememberedSeekPosition as a0_2
            var rememberedScale = X3.c_2.r(2025243759, composer, false)
            if (rememberedScale == empty) {
                // A null playerSettings, or a null scale type from it, starts the state at
                // SCALE_FIT.
                val scaleType = playerSettings?.getScaleType() ?: Pc.c_2.SCALE_FIT
                rememberedScale = W.d_2.N(scaleType, policy)
                composer.updateRememberedValue(rememberedScale)
            }
            val scaleTypeState = rememberedScale as MutableState<Any?>
            composer.endReplaceGroup()
            val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
            // The !! holds after the substitution above. A caller that passes null without setting
            // bit 0 of defaults makes it throw NullPointerException.
            val columnModifier = currentModifier!!.then(fillMaxWidth)
            val columnPolicy = v_2.a(E.i.c, i0.b_2.m, composer, 0)
            val columnHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materializeModifier(columnModifier)
            val constructor = H0.i.b
            // The same node sequence repeats for every layout in this file. It creates a node when
            // inserting and reuses one otherwise, then applies the measure policy, composition
            // locals and modifier through the H0.i setters. The hash setter runs only on insert or
            // when the remembered hash differs from the current compound key hash.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = H0.i.e
            W.d_2.V(composer, columnPolicy, setMeasurePolicy)
            val setLocals = H0.i.d
            W.d_2.V(composer, columnLocals, setLocals)
            val setHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != columnHash) {
                n8.a_2.D(columnHash, composer, columnHash, setHash)
            }
            val setModifier = H0.i.c
            W.d_2.V(composer, columnMaterialized, setModifier)
            // 12f is passed both to the timeline modifier and to the button row modifier. 6f
            // spaces the two texts from the slider and is also passed to the scale icon's
            // modifier.
            val horizontalPadding = 12f
            val timelineModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.l(fillMaxWidth, horizontalPadding, 0f, 2),
                30f,
                0f,
                2
            )
            val centerVertically = i0.b_2.k
            val start = E.i.a
            val timelinePolicy = S_2.a(start, centerVertically, composer, 48)
            val timelineHash = composer.compoundKeyHash
            val timelineLocals = composer.currentCompositionLocalMap
            val timelineMaterialized = composer.materializeModifier(timelineModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, timelinePolicy, setMeasurePolicy)
            W.d_2.V(composer, timelineLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != timelineHash) {
                n8.a_2.D(timelineHash, composer, timelineHash, setHash)
            }
            W.d_2.V(composer, timelineMaterialized, setModifier)
            val rowScope = V_2.a
            val sidePadding = 6f
            val positionModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, 0f, 0f, sidePadding, 0f, 11)
            // While seeking, the text follows seekPosition; otherwise it follows the player
            // position. The value is divided by 1000 with integer division before formatting, so
            // 83500 is passed to p9.a_2.g as 83.
            val positionText = p9.a_2.g(
                (if (isSeeking.value as Boolean) seekPosition.g().toLong() else (progressState.getValue() as bd.b_2).a) / 1000
            )
            val positionTextSize = u_2.w(14)
            composer.startReplaceGroup(1957589226)
            val colorsLocal = wj.i.a
            val positionColors = composer.consume(colorsLocal) as wj.a_2
            composer.endReplaceGroup()
            val positionColor = positionColors.b
            val fontWeight = V0.k_2.e_3
            // The trailing integers are the callee's own change and default masks; they are tied
            // to that callee's parameter order and must change with it.
            M0_2.a(
                positionText, positionModifier, positionColor, positionTextSize, null, fontWeight, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 199728, 0, 131024
            )
            val sliderModifier = A.c_2.H(emptyModifier, 1f)
            // Both fractions divide by b. With a = 30000, b = 120000 and c = 60000, the slider
            // gets progress 0.25 and buffered 0.5.
            val progress = (progressState.getValue() as bd.b_2).a.toFloat() / (progressState.getValue() as bd.b_2).b
            val buffered = (progressState.getValue() as bd.b_2).c.toFloat() / (progressState.getValue() as bd.b_2).b
            composer.startReplaceGroup(1957589226)
            val sliderColors = composer.consume(colorsLocal) as wj.a_2
            composer.endReplaceGroup()
            val trackColor = sliderColors.h
            composer.startReplaceGroup(-1321453844)
            // The drag callback is rebuilt when composer.changed reports progressState different,
            // or when isStartSeek's slot (mask 0x1c00) reads exactly 2048, the value written for a
            // changed argument.
            val valueChangeInvalid = composer.changed(progressState) or ((dirty and 0x1c00) == 2048)
            var rememberedValueChange = composer.rememberedValue()
            if (valueChangeInvalid || rememberedValueChange == empty) {
                val created = O_2(isStartSeek, isSeeking, progressState, seekPosition, 1)
                composer.updateRememberedValue(created)
                rememberedValueChange = created
            }
            val onValueChange = rememberedValueChange as Function1<*, *>
            // The result of X3.c_2.A with the scope is or-ed with the progress-state and
            // controller checks, so any of them forces a new finishing callback. The two O_2
            // objects differ only in their arguments, including the trailing 1 or 2.
            val valueChangeFinishedInvalid =
                X3.c_2.A(composer, false, -1321447273, scope) or composer.changed(progressState) or composer.changedInstance(playerController)
            var rememberedValueChangeFinished = composer.rememberedValue()
            if (valueChangeFinishedInvalid || rememberedValueChangeFinished == empty) {
                val created = O_2(scope, progressState, playerController, isSeeking, 2)
                composer.updateRememberedValue(created)
                rememberedValueChangeFinished = created
            }
            val onValueChangeFinished = rememberedValueChangeFinished as Function1<*, *>
            composer.endReplaceGroup()
            // b_2.f receives the fractions, the track colour h from the theme colours, and both
            // remembered callbacks; its last argument passes no change bits.
            b_2.f(sliderModifier, progress, buffered, 0f, trackColor, 0L, 0L, onValueChange, onValueChangeFinished, composer, 0)
            val durationModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, sidePadding, 0f, 0f, 0f, 14)
            val durationText = p9.a_2.g((progressState.getValue() as bd.b_2).b / 1000)
            val durationTextSize = u_2.w(14)
            composer.startReplaceGroup(1957589226)
            val durationColors = composer.consume(colorsLocal) as wj.a_2
            composer.endReplaceGroup()
            M0_2.a(
                durationText, durationModifier, durationColors.b, durationTextSize, null, fontWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, composer, 199728, 0, 131024
            )
            composer.endNode()
            // Starts the second row, which stays open until the first of the two endNode calls
            // near the end.
            val buttonsModifier = androidx.compose.foundation.layout.a_2.n(emptyModifier, 0f, horizontalPadding, 0f, 0f, 13)
            val buttonsPolicy = S_2.a(start, centerVertically, composer, 48)
            val buttonsHash = composer.compoundKeyHash
            val buttonsLocals = composer.currentCompositionLocalMap
            val buttonsMaterialized = composer.materializeModifier(buttonsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, buttonsPolicy, setMeasurePolicy)
            W.d_2.V(composer, buttonsLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != buttonsHash) {
                n8.a_2.D(buttonsHash, composer, buttonsHash, setHash)
            }
            W.d_2.V(composer, buttonsMaterialized, setModifier)
            // Bottom content receives the row scope and a mask whose slot 0 is forced to 6. Its
            // slot 1 comes from bottomContent's own slot shifted down by 15 bits, so an unchanged
            // 0x80000 becomes 0x10 and the call passes 22.
            content!!.invoke(rowScope, composer, 6 or ((dirty shr 15) and 0x70))
            composer.startReplaceGroup(-1321377490)
            // The settings icon is emitted only while showSettings is true. The surrounding
            // replace group keeps the slot layout stable whether or not the icon is present.
            if (showSettings.value as Boolean) {
                val settingsLabel = U2.f_2.C(R.string.quality_select, composer)
                composer.startReplaceGroup(-1321370919)
                val settingsInvalid = (dirty and 0xe000) == 16384
                var rememberedSettingsClick = composer.rememberedValue()
                if (settingsInvalid || rememberedSettingsClick == empty) {
                    // The Be.o_2 wrapper is rebuilt only when settingsClick's slot (mask 0xe000)
                    // reads 16384, meaning the composer reported it changed.
                    rememberedSettingsClick = Be.o_2(15, settingsClick)
                    composer.updateRememberedValue(rememberedSettingsClick)
                }
                val onSettingsClick = rememberedSettingsClick as Function0<*>
                composer.endReplaceGroup()
                I_2.k(R.drawable.ic_settings, 384, composer, null, settingsLabel, onSettingsClick)
            }
            composer.endReplaceGroup()
            // E.c_2.b is given A.c_2.H(Modifier, 1f), the same call used for the slider modifier,
            // between the left-hand items and the scale icon.
            E.c_2.b(composer, A.c_2.H(emptyModifier, 1f))
            val scaleButtonModifier = k8.a_2.d(
                androidx.compose.foundation.layout.a_2.n(emptyModifier, sidePadding, 0f, 8f, 0f, 10),
                L.e_2.a
            )
            composer.startReplaceGroup(-1321361301)
            val scaleInvalid = (dirty and 0x70000) == 131072
            var rememberedScaleClick = composer.rememberedValue()
            if (scaleInvalid || rememberedScaleClick == empty) {
                // t_2 receives both scaleClick and scaleTypeState. It is rebuilt only when
                // scaleClick's slot reads 131072; the state object stays the same across passes.
                rememberedScaleClick = t_2(scaleClick, scaleTypeState, 2)
                composer.updateRememberedValue(rememberedScaleClick)
            }
            val onScaleClick = rememberedScaleClick as Function0<*>
            composer.endReplaceGroup()
            val clickableScaleModifier =
                androidx.compose.foundation.a_2.e(scaleButtonModifier, null, false, onScaleClick, 7)
            // Only the first two scale constants have icons: ordinal 0 shows ic_fullscreen and
            // ordinal 1 ic_fullscreen_exit. Any other ordinal throws D2.c_2(false) during
            // composition.
            val iconRes = when ((scaleTypeState.value as Pc.c_2).ordinal) {
                0 -> R.drawable.ic_fullscreen
                1 -> R.drawable.ic_fullscreen_exit
                else -> throw D2.c_2(false)
            }
            je.e_2.b(u_2.H(iconRes, composer, 0), "video quality", clickableScaleModifier, null, null, 0f, null, composer, 48, 120)
            // These two endNode calls close the button row and then the outer node. The timeline
            // row was closed earlier, so starts and ends stay balanced.
            composer.endNode()
            composer.endNode()
            val event = eventState.getValue() as bd.c_2
            composer.startReplaceGroup(2025393618)
            val eventInvalid = composer.changedInstance(playerController)
            var rememberedEventHandler = composer.rememberedValue()
            if (eventInvalid || rememberedEventHandler == empty) {
                // The Oh.d_2 handler holds the controller and showSettings. It is rebuilt only
                // when the controller instance changes and is then passed to W.d_2.f with the
                // current event value.
                rememberedEventHandler = Oh.d_2(playerController, showSettings, null)
                composer.updateRememberedValue(rememberedEventHandler)
            }
            val onEvent = rememberedEventHandler as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, event, onEvent)
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            // The restart object gets the resolved currentModifier and content, so a later restart
            // does not depend on the raw arguments. It also gets the original changed and
            // defaults.
            updateScope.d = Oh.a_2(
                currentModifier, playerController, playerSettings, isStartSeek, settingsClick, scaleClick, content,
                changed, defaults
            )
        }
    }

    fun bindComposeHost(
        onDismissRequest: Function0<*>,
        properties: h1.p_2,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-2032877254)
        // Slots: onDismissRequest bits 1-3, properties bits 4-6, content bits 7-9. The skip test
        // below needs the three "unchanged" bits (2, 16, 128) set and bit 0 clear, which is the
        // masked value 0x92.
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(onDismissRequest)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(properties)) 32 else 16)
        }
        val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (composer.changedInstance(content)) 256 else 128) else dirty
        if ((dirtyAll and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The current View, density and layout direction are read from composition locals; the
            // first two decide whether the host must be rebuilt.
            val view = composer.consume(AndroidCompositionLocals_androidKt.f) as View
            val density = composer.consume(r0_2.f) as d1.b_2
            val layoutDirection = composer.consume(r0_2.l) as d1.k_2
            val compositionContext = W.d_2.Q(composer)
            val currentContent = W.d_2.R(content, composer)
            val dialogId = Ub.e_2.N(arrayOfNulls<Any>(0), null, h1.c_2.f, composer, 3072, 6) as UUID
            val hostInvalid = composer.changed(view) or composer.changed(density)
            var rememberedHost = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // A new h1.q_2 is built only when the View or density changes or the slot is empty.
            // Changes to layout direction, onDismissRequest and properties leave it in place and
            // reach it through the update callback.
            if (hostInvalid || rememberedHost == empty) {
                val wrapper = h1.q_2(onDismissRequest, properties, view, layoutDirection, density, dialogId)
                rememberedHost = wrapper
                val contentLambda = k0_2(currentContent, 2)
                val composableContent = androidx.compose.runtime.internal.ComposableLambdaImpl(488261145, true, contentLambda)
                val layout = wrapper.g
                // The wrapper's g field is set up in order: parent composition context, then the
                // content value, then l = true, then c(). The content is a ComposableLambdaImpl
                // with key 488261145 around k0_2(currentContent, 2).
                layout.setParentCompositionContext(compositionContext)
                layout.j.setValue(composableContent)
                layout.l = true
                layout.c()
                composer.updateRememberedValue(rememberedHost)
            }
            val host = rememberedHost as h1.q_2
            // The h1.a_2 object is keyed on the host instance and handed to W.d_2.d with that
            // host, so a rebuilt host gets a new one.
            val disposeInvalid = composer.changedInstance(host)
            var rememberedDispose = composer.rememberedValue()
            if (disposeInvalid || rememberedDispose == empty) {
                rememberedDispose = h1.a_2(host, 0)
                composer.updateRememberedValue(rememberedDispose)
            }
            W.d_2.d(host, rememberedDispose as Function1<*, *>, composer)
            // The update callback is rebuilt when the host instance changes, onDismissRequest's
            // slot reads 4, properties' slot reads 32, or layoutDirection differs. W.d_2.h
            // receives it on every pass.
            val updateInvalid = composer.changedInstance(host) or ((dirtyAll and 0xe) == 4) or ((dirtyAll and 0x70) == 32) or
                    composer.changed(layoutDirection)
            var rememberedUpdate = composer.rememberedValue()
            if (updateInvalid || rememberedUpdate == empty) {
                rememberedUpdate = K_2(host, onDismissRequest, properties, layoutDirection, 6)
                composer.updateRememberedValue(rememberedUpdate)
            }
            W.d_2.h(rememberedUpdate as Function0<*>, composer)
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            // s_2 stores the same three arguments and the original changed mask; 10 is its own
            // trailing argument.
            updateScope.d = s_2(onDismissRequest, properties, content, changed, 10)
        }
    }

    /**
     * Draws a clickable box built from c_2.l(modifier, 42f) and clipped with L.e_2.a, holding the
     * ic_baseline_more_vert_24 icon. Status and progress flows for episodeId come from the
     * helper's f and e fields. buttonState starts as null and is never drawn here; it is shared
     * with the click object and the three handlers passed to W.d_2.f.
     */
    fun renderDownloadEpisodeButton(
        modifier: androidx.compose.ui.Modifier,
        seasonId: Int,
        episodeId: Int,
        downloadEpisodeButtonHelper: C_2,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-535864868)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(seasonId)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(episodeId)) 256 else 128)
        }
        val dirtyAll =
            if ((changed and 0xc00) == 0) dirty or (if (composer.changedInstance(downloadEpisodeButtonHelper)) 2048 else 1024) else dirty
        // Four slots (modifier, seasonId, episodeId, helper) give the mask 0x493, and skipping
        // needs exactly 0x492.
        if ((dirtyAll and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val emptyModifier = androidx.compose.ui.Modifier
            // The two Je.u_2 calls differ in source field and third argument: 0 with f for status,
            // 1 with e for progress. Both use the same trailing flags 48 and 2.
            val statusState = W.d_2.v(Je.u_2(downloadEpisodeButtonHelper.f, episodeId, 0), null, null, composer, 48, 2)
            val progressState = W.d_2.v(Je.u_2(downloadEpisodeButtonHelper.e, episodeId, 1), null, null, composer, 48, 2)
            composer.startReplaceGroup(1885512902)
            var rememberedButton = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedButton == empty) {
                rememberedButton = W.d_2.N(null, P_2.f)
                composer.updateRememberedValue(rememberedButton)
            }
            val buttonState = rememberedButton as MutableState<Any?>
            composer.endReplaceGroup()
            val rememberedScope = composer.rememberedValue()
            // Same scope pattern as the player controls: the W.w_2 is created on the first pass
            // and its a field is reused afterwards.
            val scope = ((if (rememberedScope == empty) i.c(W.d_2.A(composer), composer) else rememberedScope) as W.w_2).a
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val buttonModifier = k8.a_2.d(androidx.compose.foundation.layout.c_2.l(modifier, 42f), L.e_2.a)
            composer.startReplaceGroup(1885522165)
            // episodeChanged isolates bits 7-9, where 256 means episodeId was reported changed.
            // The click object is rebuilt on that, on the season slot reading 32, or on a new
            // scope, helper or context.
            val episodeChanged = dirtyAll and 0x380
            val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadEpisodeButtonHelper) or (episodeChanged == 256) or
                    composer.changedInstance(context) or ((dirtyAll and 0x70) == 32)
            var rememberedClick = composer.rememberedValue()
            if (clickInvalid || rememberedClick == empty) {
                rememberedClick = Ie.i(scope, buttonState, downloadEpisodeButtonHelper, episodeId, context, seasonId)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as Function0<*>
            composer.endReplaceGroup()
            val clickableModifier = androidx.compose.foundation.a_2.e(buttonModifier, null, false, onClick, 7)
            val boxPolicy = E.p_2.e(i0.b_2.a, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(clickableModifier)
            val constructor = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, boxPolicy, H0.i.e)
            W.d_2.V(composer, boxLocals, H0.i.d)
            val setHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                n8.a_2.D(boxHash, composer, boxHash, setHash)
            }
            W.d_2.V(composer, boxMaterialized, H0.i.c)
            // The icon modifier is built from c_2.l(Modifier, 24f) and passed with i0.b_2.e to the
            // b_2.a.a call; it does not use the outer modifier.
            val iconModifier = androidx.compose.foundation.layout.b_2.a.a(
                androidx.compose.foundation.layout.c_2.l(emptyModifier, 24f),
                i0.b_2.e
            )
            je.e_2.b(
                u_2.H(R.drawable.ic_baseline_more_vert_24, composer, 6), null, iconModifier, null, null, 0f, null,
                composer, 48, 120
            )
            composer.endNode()
            // episodeKey is the first value handed to W.d_2.f. A new episodeId therefore arrives
            // together with an Xe.h_2 handler rebuilt for that same change.
            val episodeKey: Int = episodeId
            composer.startReplaceGroup(1885581797)
            val loadInvalid = (episodeChanged == 256) or composer.changedInstance(downloadEpisodeButtonHelper)
            var rememberedLoad = composer.rememberedValue()
            if (loadInvalid || rememberedLoad == empty) {
                rememberedLoad = Xe.h_2(downloadEpisodeButtonHelper, episodeId, buttonState, null)
                composer.updateRememberedValue(rememberedLoad)
            }
            val onLoad = rememberedLoad as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, episodeKey, onLoad)
            // The progress and status values are read after the box is closed and passed with
            // their handlers. The progress handler is rebuilt when its state or the helper
            // changes, the status handler only when its state changes.
            val progress = progressState.getValue()
            composer.startReplaceGroup(1885586481)
            val progressInvalid = composer.changed(progressState) or composer.changedInstance(downloadEpisodeButtonHelper)
            var rememberedProgress = composer.rememberedValue()
            if (progressInvalid || rememberedProgress == empty) {
                rememberedProgress = Xe.i(progressState, downloadEpisodeButtonHelper, buttonState, null)
                composer.updateRememberedValue(rememberedProgress)
            }
            val onProgress = rememberedProgress as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, progress, onProgress)
            val status = statusState.getValue()
            composer.startReplaceGroup(1885592868)
            val statusInvalid = composer.changed(statusState)
            var rememberedStatus = composer.rememberedValue()
            if (statusInvalid || rememberedStatus == empty) {
                rememberedStatus = Xe.j_2(statusState, buttonState, null)
                composer.updateRememberedValue(rememberedStatus)
            }
            val onStatus = rememberedStatus as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, status, onStatus)
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            // Xe.a_2 receives the original arguments and changed mask for the restart.
            updateScope.d = Xe.a_2(modifier, seasonId, episodeId, downloadEpisodeButtonHelper, changed)
        }
    }

    /**
     * Shows one of six button presentations, chosen by the type held in buttonState, or nothing
     * when it is null. seasonId selects the helper's progress (e) and status (d) flows. Three
     * W.d_2.f calls pair selectedEpisode, the status value and the progress value with remembered
     * handlers that all hold buttonState.
     */
    fun renderDownloadSeasonButton(
        modifier: androidx.compose.ui.Modifier,
        seasonId: Int,
        selectedEpisode: Int?,
        downloadSeasonButtonHelper: Y_2,
        isEnabled: Boolean,
        onSeasonClick: Function0<*>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1080802778)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(seasonId)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(selectedEpisode)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(downloadSeasonButtonHelper)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changed(isEnabled)) 16384 else 8192)
        }
        val dirtyAll = if ((changed and 0x30000) == 0) dirty or (if (composer.changedInstance(onSeasonClick)) 131072 else 65536) else dirty
        // Six slots give the mask 0x12493, and skipping needs 0x12492. If only isEnabled changed,
        // its slot is 16384 rather than 8192, bit 13 is missing and the body runs.
        if ((dirtyAll and 0x12493) == 74898 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val empty = androidx.compose.runtime.Composer.Empty
            val progressState = W.d_2.v(Je.u_2(downloadSeasonButtonHelper.e, seasonId, 4), null, null, composer, 48, 2)
            val statusState = W.d_2.v(Je.u_2(downloadSeasonButtonHelper.d, seasonId, 5), null, null, composer, 48, 2)
            composer.startReplaceGroup(129727538)
            var rememberedButton = composer.rememberedValue()
            if (rememberedButton == empty) {
                rememberedButton = W.d_2.N(null, P_2.f)
                composer.updateRememberedValue(rememberedButton)
            }
            val buttonState = rememberedButton as MutableState<Any?>
            composer.endReplaceGroup()
            val rememberedScope = composer.rememberedValue()
            val scope = ((if (rememberedScope == empty) i.c(W.d_2.A(composer), composer) else rememberedScope) as W.w_2).a
            val context = composer.consume(AndroidCompositionLocals_androidKt.b) as Context
            val fillMaxSize = androidx.compose.foundation.layout.c_2.a
            // The outer box applies the caller's modifier followed by c_2.a, and every button
            // below starts from c_2.a as well.
            val boxModifier = modifier.then(fillMaxSize)
            val boxPolicy = E.p_2.e(i0.b_2.a, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(boxModifier)
            val constructor = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, boxPolicy, H0.i.e)
            W.d_2.V(composer, boxLocals, H0.i.d)
            val setHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                n8.a_2.D(boxHash, composer, boxHash, setHash)
            }
            W.d_2.V(composer, boxMaterialized, H0.i.c)
            // Types are tested in order with is, except m0_2.a, which is matched by equality. Each
            // visible branch opens its own replace group with a distinct key, so switching type
            // replaces the previous button's slots instead of reusing them.
            val buttonModel = buttonState.value as He.n0_2?
            if (buttonModel is i0_2) {
                composer.startReplaceGroup(1598469953)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                val icon = Ie.f_2.a
                composer.startReplaceGroup(-1888074751)
                // Only the i0_2 button also depends on isEnabled (16384) and onSeasonClick
                // (131072), because D_2 receives them. The other clickable branches use Ie.E_2
                // with a trailing 0 to 4 and ignore those two slots.
                val clickInvalid = composer.changedInstance(scope) or ((dirtyAll and 0xe000) == 16384) or
                        ((dirtyAll and 0x70000) == 131072) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = D_2(scope, isEnabled, onSeasonClick, downloadSeasonButtonHelper, seasonId, selectedEpisode, context)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                // z0.c_2.b is used for the i0_2 and j0_2 models, E7.a_2.d for the rest; only the
                // i0_2 call passes an icon to z0.c_2.b.
                z0.c_2.b(buttonModifier, text, false, false, 0L, 0L, 0L, 0L, icon, null, onClick, composer, 100663302, 0, 764)
                composer.endReplaceGroup()
            } else if (buttonModel is h0_2) {
                composer.startReplaceGroup(1599686796)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                composer.startReplaceGroup(-1888052486)
                val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = Ie.E_2(scope, downloadSeasonButtonHelper, seasonId, selectedEpisode, context, 0)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                E7.a_2.d(buttonModifier, text, false, null, onClick, composer, 6, 12)
                composer.endReplaceGroup()
            } else if (buttonModel is j0_2) {
                composer.startReplaceGroup(1600221236)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                composer.startReplaceGroup(-1888035494)
                val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = Ie.E_2(scope, downloadSeasonButtonHelper, seasonId, selectedEpisode, context, 1)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                z0.c_2.b(buttonModifier, text, false, false, 0L, 0L, 0L, 0L, null, null, onClick, composer, 6, 0, 1020)
                composer.endReplaceGroup()
            } else if (buttonModel is He.g0_2) {
                composer.startReplaceGroup(1600767239)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                val icon = Ie.f_2.b
                composer.startReplaceGroup(-1888000428)
                val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = Ie.E_2(scope, downloadSeasonButtonHelper, seasonId, selectedEpisode, context, 2)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                E7.a_2.d(buttonModifier, text, false, icon, onClick, composer, 3078, 4)
                composer.endReplaceGroup()
            } else if (buttonModel == m0_2.a) {
                composer.startReplaceGroup(1601833639)
                E7.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1), "", false, Ie.f_2.c, null,
                    composer, 3510, 16
                )
                composer.endReplaceGroup()
            } else if (buttonModel is He.k0_2) {
                composer.startReplaceGroup(1602720766)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                val icon = Ie.f_2.d
                composer.startReplaceGroup(-1887942154)
                val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = Ie.E_2(scope, downloadSeasonButtonHelper, seasonId, selectedEpisode, context, 3)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                E7.a_2.d(buttonModifier, text, false, icon, onClick, composer, 3078, 4)
                composer.endReplaceGroup()
            } else if (buttonModel is He.l0_2) {
                composer.startReplaceGroup(1603648937)
                val buttonModifier = androidx.compose.foundation.layout.c_2.b(fillMaxSize, 0f, 48f, 1)
                val text = buttonModel.a
                val icon = Ie.f_2.e
                composer.startReplaceGroup(-1887907501)
                val clickInvalid = composer.changedInstance(scope) or composer.changedInstance(downloadSeasonButtonHelper) or
                        ((dirtyAll and 0x70) == 32) or ((dirtyAll and 0x380) == 256) or composer.changedInstance(context)
                var rememberedClick = composer.rememberedValue()
                if (clickInvalid || rememberedClick == empty) {
                    val created = Ie.E_2(scope, downloadSeasonButtonHelper, seasonId, selectedEpisode, context, 4)
                    composer.updateRememberedValue(created)
                    rememberedClick = created
                }
                val onClick = rememberedClick as Function0<*>
                composer.endReplaceGroup()
                E7.a_2.d(buttonModifier, text, false, icon, onClick, composer, 3078, 4)
                composer.endReplaceGroup()
            } else {
                // A null model leaves an empty group. Any other subtype throws the exception
                // returned by X3.c_2.n.
                if (buttonModel != null) {
                    throw X3.c_2.n(-1888096894, composer, false)
                }
                composer.startReplaceGroup(1604663536)
                composer.endReplaceGroup()
            }
            composer.endNode()
            composer.startReplaceGroup(129939513)
            val helperChanged = composer.changedInstance(downloadSeasonButtonHelper)
            // seasonChanged and episodeChanged reuse the dirty slots, where 32 and 256 mean
            // changed. All three handlers below are therefore rebuilt when the season or selected
            // episode changes, not only when the value they are paired with changes.
            val seasonChanged = dirtyAll and 0x70
            val episodeChanged = dirtyAll and 0x380
            val loadInvalid = helperChanged or (seasonChanged == 32) or (episodeChanged == 256)
            var rememberedLoad = composer.rememberedValue()
            if (loadInvalid || rememberedLoad == empty) {
                rememberedLoad = Ie.L_2(downloadSeasonButtonHelper, seasonId, selectedEpisode, buttonState, null)
                composer.updateRememberedValue(rememberedLoad)
            }
            val onLoad = rememberedLoad as Function2<*, *, *>
            composer.endReplaceGroup()
            // selectedEpisode, which may be null, is the value paired with the Ie.L_2 handler.
            W.d_2.f(composer, selectedEpisode, onLoad)
            val status = statusState.getValue()
            composer.startReplaceGroup(129944405)
            val statusInvalid = composer.changedInstance(downloadSeasonButtonHelper) or (seasonChanged == 32) or (episodeChanged == 256)
            var rememberedStatus = composer.rememberedValue()
            if (statusInvalid || rememberedStatus == empty) {
                val created = M_2(downloadSeasonButtonHelper, seasonId, selectedEpisode, buttonState, null)
                composer.updateRememberedValue(created)
                rememberedStatus = created
            }
            val onStatus = rememberedStatus as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, status, onStatus)
            val progress = progressState.getValue()
            composer.startReplaceGroup(129949419)
            val progressInvalid = composer.changed(progressState) or composer.changedInstance(downloadSeasonButtonHelper) or
                    (seasonChanged == 32) or (episodeChanged == 256)
            var rememberedProgress = composer.rememberedValue()
            if (progressInvalid || rememberedProgress == empty) {
                // Unlike the status check, the progress check also includes
                // composer.changed(progressState), so a new progress state object rebuilds N_2.
                val created = N_2(progressState, downloadSeasonButtonHelper, seasonId, selectedEpisode, buttonState, null)
                composer.updateRememberedValue(created)
                rememberedProgress = created
            }
            val onProgress = rememberedProgress as Function2<*, *, *>
            composer.endReplaceGroup()
            W.d_2.f(composer, progress, onProgress)
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            updateScope.d = y_2(
                modifier, seasonId, selectedEpisode, downloadSeasonButtonHelper, isEnabled, onSeasonClick, changed
            )
        }
    }

    /**
     * Draws a rounded, bordered chip whose background and text colours follow a remembered
     * selection state. The modifier argument is never read for drawing. The restart object gets
     * modifier on the skip path and Modifier after composing.
     */
    fun renderFilterChip(
        modifier: androidx.compose.ui.Modifier?,
        title: String,
        selected: Boolean,
        onFilterClicked: Function1<*, *>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        var displayTitle = title
        composer.startRestartGroup(-88226250)
        // Slot 0 is forced to 6 without asking the composer, which matches modifier not being
        // used.
        var dirty = changed or 6
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(title)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(selected)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onFilterClicked)) 2048 else 1024)
        }
        val currentModifier: androidx.compose.ui.Modifier?
        if ((dirty and 0x493) == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            currentModifier = modifier
        } else {
            val emptyModifier = androidx.compose.ui.Modifier
            composer.startReplaceGroup(1948050811)
            var rememberedSelected = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (rememberedSelected == empty) {
                // Seeded from selected only when the slot is empty. Later calls with a different
                // selected value do not overwrite it here, so the colours follow whatever df.a_2
                // does with selectedState.
                rememberedSelected = W.d_2.N(selected, P_2.f)
                composer.updateRememberedValue(rememberedSelected)
            }
            val selectedState = rememberedSelected as MutableState<Any?>
            composer.endReplaceGroup()
            val sizeModifier = androidx.compose.foundation.layout.c_2.t(
                androidx.compose.foundation.layout.c_2.f(emptyModifier, 34f),
                false,
                3
            )
            val cornerRadius = 50f
            val clippedModifier = k8.a_2.d(sizeModifier, L.e_2.b(cornerRadius))
            composer.startReplaceGroup(1948057454)
            // Rebuilt only when onFilterClicked's slot (mask 0x1c00) reads 2048. selectedState is
            // the same remembered object on every pass, so it never triggers a rebuild.
            val clickInvalid = (dirty and 0x1c00) == 2048
            var rememberedClick = composer.rememberedValue()
            if (clickInvalid || rememberedClick == empty) {
                rememberedClick = df.a_2(1, selectedState, onFilterClicked)
                composer.updateRememberedValue(rememberedClick)
            }
            val onClick = rememberedClick as Function0<*>
            composer.endReplaceGroup()
            // The border uses width 1f, the newGrey colour and the same 50f corner shape as the
            // clip, so the outline follows the rounded edge.
            val borderedModifier = j3.c_2.c(
                androidx.compose.foundation.a_2.e(clippedModifier, null, false, onClick, 7),
                1f,
                G_2.n(R.color.newGrey, composer),
                L.e_2.b(cornerRadius)
            )
            val backgroundColor: Long
            if (selectedState.value as Boolean) {
                composer.startReplaceGroup(1948069187)
                backgroundColor = G_2.n(R.color.primaryVariantColor, composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1948071387)
                backgroundColor = G_2.n(R.color.transparent, composer)
                composer.endReplaceGroup()
            }
            // The background uses that same 50f shape, and 16f is then passed to a_2.l on the
            // result.
            val chipModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(borderedModifier, backgroundColor, L.e_2.b(cornerRadius)),
                16f,
                0f,
                2
            )
            val boxPolicy = E.p_2.e(i0.b_2.a, false)
            val boxHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxMaterialized = composer.materializeModifier(chipModifier)
            val constructor = H0.i.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, boxPolicy, H0.i.e)
            W.d_2.V(composer, boxLocals, H0.i.d)
            val setHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != boxHash) {
                n8.a_2.D(boxHash, composer, boxHash, setHash)
            }
            W.d_2.V(composer, boxMaterialized, H0.i.c)
            val textModifier = androidx.compose.foundation.layout.b_2.a.a(emptyModifier, i0.b_2.e)
            // Capitalize the first letter of the title
            if (title.length > 0) {
                // Locale.ROOT keeps the result independent of the device language. "drama" becomes
                // "Drama", an empty title is left as is, and one character may expand into
                // several, as ß becomes SS.
                val firstLetter = title[0].toString().uppercase(Locale.ROOT)
                displayTitle = firstLetter + title.substring(1)
            }
            val textColor: Long
            if (selectedState.value as Boolean) {
                composer.startReplaceGroup(-304732101)
                textColor = G_2.n(R.color.primaryColor, composer)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-304730245)
                textColor = G_2.n(R.color.newLightGrey, composer)
                composer.endReplaceGroup()
            }
            M0_2.a(
                displayTitle, textModifier, textColor, u_2.w(16), null, null, null, 0L, null, b1.g_2(3), 0L, 0, false, 0,
                0, null, null, composer, 3072, 0, 130544
            )
            composer.endNode()
            currentModifier = emptyModifier
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            // The title passed here is the original, not the capitalized displayTitle, so a
            // restart capitalizes it again.
            updateScope.d = df.b_2(currentModifier, title, selected, onFilterClicked, changed, 0)
        }
    }

    /**
     * Calls T.i0_2.a with the b shape from wj.i.c, the a colour from wj.i.a, a state from
     * T.i0_2.f, and a content lambda under key -637901248 that captures playerController and
     * onDismissRequest.
     */
    fun renderPlayerDialog(
        playerController: bd.a_2,
        onDismissRequest: Function0<*>,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(26265469)
        var dirty = if ((changed and 6) == 0) (if (composer.changedInstance(playerController)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDismissRequest)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-888031444)
            val shapes = composer.consume(wj.i.c) as wj.b_2
            composer.endReplaceGroup()
            val sheetShape = shapes.b
            val sheetState = T.i0_2.f(6, 2, composer, true)
            composer.startReplaceGroup(1957589226)
            val colors = composer.consume(wj.i.a) as wj.a_2
            composer.endReplaceGroup()
            // onDismissRequest is the callee's first parameter, so its slot moves from bits 4-6
            // down to bits 1-3: a changed value of 32 becomes 4. 0x30000000 is the value 6 shifted
            // into slot 9 of the callee's mask.
            T.i0_2.a(
                onDismissRequest, null, sheetState, 0f, sheetShape, colors.a, 0L, 0f, 0L, null, Ph.b_2.b, null,
                androidx.compose.runtime.internal.rememberComposableLambda(-637901248, true, Ph.e_2(playerController, onDismissRequest, 0), composer, 54), composer,
                ((dirty shr 3) and 0xe) or 0x30000000, 384
            )
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            updateScope.d = Ph.a_2(playerController, onDismissRequest, changed, 0)
        }
    }

    /**
     * Emits one layout node with measure policy h1.d_2.b and the given modifier, then runs content
     * inside it.
     */
    fun renderBox(
        modifier: androidx.compose.ui.Modifier,
        content: androidx.compose.runtime.internal.ComposableLambda,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        composer.startRestartGroup(-1177876616)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
        }
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val measurePolicy = h1.d_2.b
            val compositeHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val constructor = H0.i.b
            // Only content's slot survives this arithmetic. It moves from bits 4-6 to bits 1-3,
            // then up into bits 7-9 where 0x380 keeps it, and back down for the call. With content
            // unchanged (16) the call receives 2; with content changed (32) it receives 4.
            val layoutChanged =
                (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 6) and 0x380) or 6
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, measurePolicy, H0.i.e)
            W.d_2.V(composer, locals, H0.i.d)
            val setHash = H0.i.f
            if (composer.inserting || composer.rememberedValue() != compositeHash) {
                n8.a_2.D(compositeHash, composer, compositeHash, setHash)
            }
            W.d_2.V(composer, materialized, H0.i.c)
            content.invoke(composer, (layoutChanged shr 6) and 0xe)
            composer.endNode()
        }
        val updateScope = composer.endRestartGroup()
        if (updateScope != null) {
            updateScope.d = H_2(modifier, content, changed, 1)
        }
    }

    /**
     * Pool size is max(2, min(cores - 1, 4)): 1 core gives 2, 4 cores give 3 and 8 cores give 4,
     * so the pool always has between 2 and 4 threads. useVirtualThreads only reaches the thread
     * factory built by L2.c_2.
     */
    fun createLimitedExecutor(useVirtualThreads: Boolean): ExecutorService =
        Executors.newFixedThreadPool(
            max(
                2,
                min(Runtime.getRuntime().availableProcessors() - 1, 4)
            ),
            L2.c_2(useVirtualThreads)
        )

    /**
     * M9.l0_2 values are cast to Y9.a_2 and resolved through z0.c_2.A; a null result is reported
     * as an unmanaged object. Values that are already M9.o_2 are returned as they are, and every
     * other J9.a_2 throws with its class name.
     */
    fun resolveDeleteable(deleteable: J9.a_2): M9.o_2 {
        val result: M9.o_2
        if (deleteable is M9.l0_2) {
            result = z0.c_2.A(deleteable as Y9.a_2)
                ?: throw IllegalArgumentException("Cannot delete unmanaged objects.")
        } else {
            if (deleteable !is M9.o_2) {
                throw IllegalArgumentException(
                    "Cannot delete custom Deleteable objects: " + kotlin.jvm.internal.x_2.a.b(deleteable.javaClass).e()
                )
            }
            result = deleteable
        }
        return result
    }

    /**
     * Each wrapper gets its own new Timeout. wrapOutputStream passes the constant 1 to Zb.b_2, the
     * same value socketSink uses.
     */
    fun wrapInputStream(stream: InputStream): Zb.c_2 = Zb.c_2(stream, Timeout())

    fun wrapOutputStream(stream: OutputStream): Zb.b_2 = Zb.b_2(1, stream, Timeout())

    fun wrapSource(source: Source): Zb.s_2 = Zb.s_2(source)

    fun wrapSink(sink: Sink): Zb.r_2 = Zb.r_2(sink)

    @Throws(IOException::class)
    fun wrapSocketSource(socket: Socket): Source {
        // A new Zb.w_2 timeout is built per call and used twice: inside the Zb.c_2 reader, and as
        // the AsyncTimeout whose source() wraps that reader. Reads from the returned Source
        // therefore run under that timeout.
        val timeout: AsyncTimeout = Zb.w_2(socket)
        val source = Zb.c_2(socket.getInputStream(), timeout)
        return timeout.source(source)
    }

    @Throws(IOException::class)
    fun socketSink(socket: Socket): Sink {
        // Mirrors wrapSocketSource with its own separate timeout, so the two directions of one
        // socket do not share a timeout object.
        val timeout: AsyncTimeout = Zb.w_2(socket)
        val sink = Zb.b_2(1, socket.getOutputStream(), timeout)
        return timeout.sink(sink)
    }

    fun isGetsockNameError(e: java.lang.AssertionError): Boolean {
        // Needs both a non-null cause and a message containing "getsockname failed". A null
        // message counts as no match.
        return e.cause != null && (e.message?.contains("getsockname failed") ?: false)
    }

    fun createAdjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? =
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE && configuration.fontWeightAdjustment != 0 && typeface != null) {
            Typeface.create(
                typeface,
                k8.b_2.c(
                    typeface.weight + configuration.fontWeightAdjustment,
                    1,
                    1000
                ),
                typeface.isItalic
            )
        } else {
            null
        }

    fun resolveIntAttr(context: Context, attrRes: Int, defaultValue: Int): Int {
        val typedValue = b9.c_2.y(context, attrRes)
        // Only TYPE_INT_DEC counts. A hex integer, any other type, or a null result from b9.c_2.y
        // yields defaultValue.
        return if (typedValue != null && typedValue.type == TypedValue.TYPE_INT_DEC) {
            typedValue.data
        } else {
            defaultValue
        }
    }

    fun resolveMotionEasing(
        context: Context,
        @AttrRes attrRes: Int,
        fallbackInterpolator: Interpolator?,
    ): TimeInterpolator? {
        val typedValue = TypedValue()
        // resolveRefs is true, so references are followed. An attribute absent from the theme
        // returns fallbackInterpolator unchanged, which may itself be null.
        if (!context.theme.resolveAttribute(attrRes, typedValue, true)) {
            return fallbackInterpolator
        }
        // Any resolved value that is not a string throws IllegalArgumentException from require.
        require(typedValue.type == TypedValue.TYPE_STRING) {
            "Motion easing theme attribute must be an @interpolator resource for " +
                    "?attr/motionEasing*Interpolator attributes or a string for " +
                    "?attr/motionEasing* attributes."
        }
        val motionEasingAttrValue = typedValue.string.toString()
        // A string in neither wrapped form is loaded as an interpolator resource by
        // typedValue.resourceId.
        return if (!isWrappedIn(motionEasingAttrValue, "cubic-bezier") &&
            !isWrappedIn(motionEasingAttrValue, "path")
        ) {
            AnimationUtils.loadInterpolator(context, typedValue.resourceId)
        } else {
            val timeInterpolator: PathInterpolator =
                if (isWrappedIn(motionEasingAttrValue, "cubic-bezier")) {
                    // The text between "cubic-bezier(" and the final ")" is split on commas, with
                    // trailing empty pieces dropped. "cubic-bezier(0.4,0,0.2,1)" yields 0.4, 0,
                    // 0.2 and 1; three or five pieces fail the size check.
                    val stringArray =
                        motionEasingAttrValue
                            .substring("cubic-bezier".length + 1, motionEasingAttrValue.length - 1)
                            .split(",".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    require(stringArray.size == 4) {
                        "Motion easing theme attribute must have 4 control points if using " +
                                "bezier curve format; instead got: ${stringArray.size}"
                    }
                    val x1 = parseControlPoint(0, stringArray)
                    val y1 = parseControlPoint(1, stringArray)
                    val x2 = parseControlPoint(2, stringArray)
                    val y2 = parseControlPoint(3, stringArray)
                    // The four validated values are passed in order as x1, y1, x2 and y2 of the
                    // two control points.
                    PathInterpolator(x1, y1, x2, y2)
                } else if (isWrappedIn(motionEasingAttrValue, "path")) {
                    // The offset 4 + 1 skips "path(" just as the bezier branch skips
                    // "cubic-bezier(". The rest, without the final ")", goes to g_2.i, and the
                    // result is the path given to PathInterpolator.
                    val path =
                        g_2.i(
                            motionEasingAttrValue.substring(
                                4 + 1,
                                motionEasingAttrValue.length - 1
                            )
                        )
                    PathInterpolator(path)
                } else {
                    throw IllegalArgumentException("Invalid motion easing type: $motionEasingAttrValue")
                }
            timeInterpolator
        }
    }

    /**
     * Accepts the closed range 0..1, so 0 and 1 pass while -0.1 and 1.5 throw. Non-numeric text
     * throws NumberFormatException from toFloat, and an index past the array end throws from
     * vars[n].
     */
    fun parseControlPoint(n: Int, vars: Array<String>): Float {
        val value: Float = vars[n].toFloat()
        require(!(value < 0 || value > 1)) {
            "Motion easing control point value must be between 0 and 1; instead got: $value"
        }
        return value
    }

    fun topLevelClassId(topLevelFqName: bb.c_2): bb.b_2 {
        val parent = topLevelFqName.e()
        // n8.a_2.t receives the parent, the full name and the labels "parent(...)" and
        // "shortName(...)"; its result and the parent build the bb.b_2.
        return bb.b_2(parent, n8.a_2.t(parent, "parent(...)", topLevelFqName, "shortName(...)"))
    }

    fun parseClassId(string: String, isLocal: Boolean): bb.b_2 {
        // Slashes are searched only before the first backtick, so a backticked segment may contain
        // '/'. For "a/b/`c/d`" the package is "a.b" and the relative name "c/d".
        // "kotlin/collections/Map.Entry" gives "kotlin.collections" and "Map.Entry". Without any
        // slash the package stays the empty string.
        val quoteIndex = string.indexOf('`')
        val slashIndex =
            string.lastIndexOf("/", if (quoteIndex == -1) string.length else quoteIndex)
        var packageName = ""
        val relativeClassName: String
        if (slashIndex == -1) {
            relativeClassName = string.replace("`", "")
        } else {
            packageName = string.substring(0, slashIndex).replace('/', '.')
            relativeClassName = string.substring(slashIndex + 1).replace("`", "")
        }
        return bb.b_2(bb.c_2(packageName), bb.c_2(relativeClassName), isLocal)
    }

    fun sortAscending(query: Q9.a_2): Q9.a_2 {
        val sortOrder = W9.a_2.ASCENDING
        // Realm query language: TRUEPREDICATE matches every object, and SORT orders them by a
        // field named order. sortOrder.name supplies the text ASCENDING.
        val filter = "TRUEPREDICATE SORT(order " + sortOrder.name + ")"
        val arguments = arrayOfNulls<Any>(0)
        val allocator = h.r_2(2)
        val queryArguments = G_2.p(allocator, arguments)
        val queryPointer = query.e
        val argumentsStruct = queryArguments.b
        // The append call gets the native pointer of query.e, the filter text and the argument
        // data prepared by G_2.p, and returns a new native pointer.
        val appendedQuery = realmcJNI.realm_query_append_query(
            queryPointer.`getPtr$cinterop_release`(),
            filter,
            queryArguments.a,
            argumentsStruct.a,
            argumentsStruct
        )
        // The new Q9.a_2 copies query's a to d fields and wraps the returned pointer; query itself
        // is not reassigned here. allocator.B() runs only after the wrap succeeds.
        val sorted = Q9.a_2(query.a, query.b, query.c, query.d, LongPointerWrapper(appendedQuery))
        allocator.B()
        return sorted
    }

    fun findAnnotation(annotations: Array<Annotation>, fqName: bb.c_2): Ja.d_2? {
        // Returns the first annotation whose resolved name equals fqName, wrapped in Ja.d_2. It
        // returns null when none matches or the array is empty.
        for (annotation in annotations) {
            if (Ja.c_2.a(k8.b_2.e(k8.b_2.d(annotation))).a() == fqName) {
                return Ja.d_2(annotation)
            }
        }
        return null
    }

    /**
     * Keeps the array order and presizes the list to the array length.
     */
    fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<Ja.d_2> =
        annotations.mapTo(ArrayList(annotations.size)) { annotation ->
            Ja.d_2(annotation)
        }

    /**
     * An IntArray is copied into a new LongArray with each element widened. A LongArray is
     * returned as the same instance. null and every other type give null.
     */
    fun toLongArray(serializable: Serializable?): LongArray? {
        return when (serializable) {
            is IntArray -> LongArray(serializable.size) { index -> serializable[index].toLong() }
            is LongArray -> serializable
            else -> null
        }
    }

    /**
     * Ordinal 0 takes the larger ratio and ordinal 1 the smaller; any other ordinal throws.
     * Scaling 100×50 into 200×200 gives ratios 2.0 and 4.0, so ordinal 0 returns 4.0 and ordinal 1
     * returns 2.0. A zero source side makes that ratio Infinity, or NaN if the destination side is
     * also zero, as Double division does.
     */
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: j3.h_2): Double {
        val widthPercent = dstWidth.toDouble() / srcWidth
        val heightPercent = dstHeight.toDouble() / srcHeight
        return when (scale.ordinal) {
            0 -> max(widthPercent, heightPercent)
            1 -> min(widthPercent, heightPercent)
            else -> throw D2.c_2(false)
        }
    }

    fun createFunctionClassDescriptor(functionClass: Ba.c_2, isSuspend: Boolean): Ba.f_2 {
        val descriptor = Ba.f_2(functionClass, null, 1, isSuspend)
        val receiver = functionClass.F0()
        val typeParameters = functionClass.k
        // Only the leading type parameters with IN_VARIANCE become value parameters; the scan
        // stops at the first other variance. Each gets its position as index and a name from the
        // type parameter: T becomes instance, E becomes receiver, any other is lower-cased, so P1
        // becomes p1.
        val valueParameters =
            typeParameters
                .takeWhile { it.N() == sb.a0_2.IN_VARIANCE }
                .withIndex()
                .map { (index, typeParameter) ->
                    val typeParameterName = typeParameter.getName().b()
                    val parameterName =
                        when (typeParameterName) {
                            "T" -> "instance"
                            "E" -> "receiver"
                            else -> typeParameterName.lowercase(Locale.ROOT)
                        }
                    T_2(
                        descriptor,
                        null,
                        index,
                        Ea.g_2.a,
                        bb.f_2.e(parameterName),
                        typeParameter.p(),
                        false,
                        false,
                        false,
                        null,
                        Da.P_2.e0,
                    )
                }
        // The last type parameter supplies the return type through p(), so an empty type parameter
        // list throws NoSuchElementException here. The receiver comes from F0(), and two empty
        // lists are passed before the value parameters.
        descriptor.i1(
            null,
            receiver,
            emptyList(),
            emptyList(),
            valueParameters,
            typeParameters.last().p(),
            Da.z_2.ABSTRACT,
            Da.p_2.e,
        )
        descriptor.w = true
        return descriptor
    }

    /**
     * Passes paramType and both injection functions through unchanged, and wraps stateHolderOwner
     * in androidx.fragment.app.C0_2 with 0 as its second argument.
     */
    fun createViewModelFactory(
        stateHolderOwner: v8.e_2,
        paramType: KClass<*>,
        viewModelInjection: Function0<*>,
        vmInjection: Function0<*>,
    ): Pa.e_2 =
        Pa.e_2(
            paramType,
            viewModelInjection,
            vmInjection,
            androidx.fragment.app.C0_2(stateHolderOwner, 0)
        )

    /**
     * Walks workSpecId and every id reached through dependencyDao.k, updating each spec whose
     * state is neither 3 nor 4 with the shared statement bound to its id. After the walk, only the
     * root workSpecId is given to the processor and to each scheduler.
     */
    fun cancelWorkRecursively(workManagerImpl: M2.s_2, workSpecId: String) {
        val workDatabase: WorkDatabase = workManagerImpl.h
        val workSpecDao = workDatabase.t()
        val dependencyDao = workDatabase.f()
        val idsToProcess = mutableListOf(workSpecId)
        while (idsToProcess.isNotEmpty()) {
            // removeAt(lastIndex) pops from the end, so the dependents of a spec are handled
            // before its siblings. Ids are not de-duplicated, so an id reached through two parents
            // is visited twice.
            val currentId = idsToProcess.removeAt(idsToProcess.lastIndex)
            val state = workSpecDao.l(currentId)
            // Specs in state 3 or 4 skip the update, but their dependents are still pushed below.
            if (state != 3 && state != 4) {
                // A Sentry child span "db.sql.room" is opened only when T0_2.c() returns a parent
                // span. Its status is set to OK only after A() and o() both return, while m() runs
                // in the finally in every case.
                val parentSpan = T0_2.c()
                val span = parentSpan?.y("db.sql.room", "androidx.work.impl.model.WorkSpecDao")
                val database: WorkDatabase = workSpecDao.a as WorkDatabase_Impl
                database.b()
                val sharedStatement: R6.c_2 = workSpecDao.e as U2.h_2
                val statement = sharedStatement.a()
                statement.g(1, currentId)
                try {
                    // database.b() runs before the bracket. Inside it, o() is reached only if A()
                    // completes, and k() runs in the finally even when A() throws.
                    database.c()
                    try {
                        statement.A()
                        database.o()
                        span?.a(R1_2.OK)
                    } finally {
                        database.k()
                        span?.m()
                    }
                } finally {
                    // The statement goes back to sharedStatement.k in the outer finally, whether
                    // or not the database calls threw.
                    sharedStatement.k(statement)
                }
            }
            // Dependents are pushed after the current spec is handled, whatever its state.
            idsToProcess.addAll(dependencyDao.k(currentId))
        }
        val processor = workManagerImpl.k
        // Under the processor.k lock, the id is logged, added to the processor's i collection and
        // passed to processor.b. The value b returns is then given to M2.f_2.e with the id and 1,
        // outside the lock.
        val interrupt = synchronized(processor.k) {
            L2.x_2.d().a(M2.f_2.l, "Processor cancelling $workSpecId")
            processor.i.add(workSpecId)
            processor.b(workSpecId)
        }
        M2.f_2.e(workSpecId, interrupt, 1)
        // Each scheduler in workManagerImpl.j receives only the root id, never the dependent ids
        // updated above.
        for (scheduler in workManagerImpl.j) {
            scheduler.c(workSpecId)
        }
    }
}
