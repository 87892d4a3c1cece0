/*
 * Collects shared helpers for several unrelated jobs: a Compose text field that gives its
 * selection handles and highlight the theme accent, an SEI payload walker that passes qualifying
 * caption payloads to every output, an enum mapping, a suspend wait for a lifecycle to start, an
 * asynchronous Handler factory, and IO-dispatched wrappers for reading and writing stored values.
 * The SEI walker and consumeCaptionData share one buffer, and the walker restores the buffer
 * position after each payload. No other helper depends on another.
 */
package account

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import app.model.ReleaseInfo
import app.model.Tariff
import domain.DirectionType
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.resume
import kotlin.reflect.KProperty
import kotlin.reflect.KProperty0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import l5.b_2
import l5.v_2
import model.Direction
import p4.y_2
import theme.LocalAppColors
import v0.e_2

/**
 * Subclasses supply only label(), and every helper lives in the companion object, so callers need
 * no instance.
 */
abstract class SharedHelpers {

    abstract fun label(): String

    companion object {
        var sharedCache: e_2? = null

        @Composable
        fun TextInputField(
            modifier: Modifier = Modifier,
            value: String = "",
            bold: Boolean = true,
            onValueChange: (String) -> Unit,
            onValidChanged: (Boolean) -> Unit,
            onDone: () -> Unit
        ) {
            // remember has no keys, so the value parameter is read only on first composition and
            // later changes to it do not reset the field.
            val cardTextState = remember { mutableStateOf(TextFieldValue(value)) }

            val backgroundColor = LocalAppColors.current.accent
            // The handle uses the full accent color and the selection highlight uses the same
            // accent at 40% alpha.
            val textColorPair = TextSelectionColors(
                handleColor = backgroundColor,
                backgroundColor = LocalAppColors.current.accent.copy(alpha = 0.4f)
            )
            // This scope is tied to the composition, so work launched on it by BaseInputField is
            // cancelled when the field leaves the composition.
            val scope = rememberCoroutineScope()

            CompositionLocalProvider(LocalTextSelectionColors provides textColorPair) {
                BaseInputField(
                    value = cardTextState,
                    bold = bold,
                    onValueChange = onValueChange,
                    onValidChanged = onValidChanged,
                    onDone = onDone,
                    scope = scope,
                    modifier = modifier
                )
            }
        }

        /**
         * Walks payloads one after another, and each header gives a type and a size built by
         * adding up values from u() for as long as the value read is 255, so reads of 255 then 4
         * give 259.
         */
        fun consumeSeiMessages(pesTimeUs: Long, seiBuffer: v_2, outputs: Array<y_2>) {
            while (true) {
                if (seiBuffer.a() <= 1) {
                    return
                }
                var payloadType = 0
                var b: Int
                do {
                    if (seiBuffer.a() == 0) {
                        // Running out mid-header marks the value as -1, which the size check below
                        // treats as malformed.
                        payloadType = -1
                        break
                    }
                    b = seiBuffer.u()
                    payloadType += b
                } while (b == 255)
                var payloadSize = 0
                var b2: Int
                do {
                    if (seiBuffer.a() == 0) {
                        payloadSize = -1
                        break
                    }
                    b2 = seiBuffer.u()
                    payloadSize += b2
                } while (b2 == 255)
                // The end of the payload is taken before any payload bytes are read, so the jump
                // at the bottom lands correctly however much consumeCaptionData consumed.
                var nextPayload = seiBuffer.b + payloadSize
                val maxPayload = seiBuffer.a()
                if (payloadSize == -1 || payloadSize > maxPayload) {
                    b_2.Q("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                    // A truncated or oversized payload abandons the rest of the unit by jumping to
                    // c.
                    nextPayload = seiBuffer.c
                } else if (payloadType == 4 && payloadSize >= 8) {
                    val countryCode = seiBuffer.u()
                    val providerCode = seiBuffer.z()
                    val providerOrientationCode = if (providerCode == 49) seiBuffer.g() else 0
                    val userDataTypeCode = seiBuffer.u()
                    // Provider 47 has one extra byte skipped before the caption data.
                    if (providerCode == 47) {
                        seiBuffer.G(1)
                    }
                    var messageIsSupportedCeaCaption =
                        (countryCode == 181 &&
                                (providerCode == 49 || providerCode == 47) &&
                                userDataTypeCode == 3)
                    // For provider 49, the value read by g() must also match before the payload is
                    // accepted.
                    if (providerCode == 49) {
                        messageIsSupportedCeaCaption =
                            messageIsSupportedCeaCaption and (providerOrientationCode == 1195456820)
                    }
                    if (messageIsSupportedCeaCaption) {
                        consumeCaptionData(pesTimeUs, seiBuffer, outputs)
                    }
                }
                // Runs for every payload, whether it was handled or skipped.
                seiBuffer.F(nextPayload)
            }
        }

        /**
         * Because the when is exhaustive with no else branch, a new Direction constant will not
         * compile until it is mapped here.
         */
        fun toDirection(direction: Direction): DirectionType {
            return when (direction) {
                Direction.INV -> DirectionType.INV
                Direction.IN -> DirectionType.IN
                Direction.OUT -> DirectionType.OUT
            }
        }

        // Suspends until the lifecycle has reached at least STARTED.
        suspend fun Lifecycle.awaitStarted() {
            // When the lifecycle has already started, no observer is registered.
            if (currentState >= Lifecycle.State.STARTED) {
                return
            }
            // Declared outside the suspend block so the finally clause can reach it.
            var observer: LifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startObserver = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            continuation.resume(Unit)
                        }
                    }
                    observer = startObserver
                    addObserver(startObserver)
                }
            } finally {
                // finally runs after a normal resume and after cancellation, so the observer is
                // removed in both cases.
                observer?.let { removeObserver(it) }
            }
        }

        fun consumeCaptionData(pesTimeUs: Long, ccDataBuffer: v_2, outputs: Array<y_2>) {
            val header = ccDataBuffer.u()
            // Bit 0x40 gates the data, and the low five bits count 3-byte entries, so header 0x45
            // gives 15 bytes.
            if ((header and 0x40) != 0) {
                ccDataBuffer.G(1)
                val dataLength = (header and 0x1f) * 3
                val dataStart = ccDataBuffer.b
                for (output in outputs) {
                    // The position is rewound for each output so every output receives the same
                    // bytes.
                    ccDataBuffer.F(dataStart)
                    output.a(dataLength, ccDataBuffer)
                    // -9223372036854775807L marks an unset timestamp
                    if (pesTimeUs != -9223372036854775807L) {
                        output.b(pesTimeUs, 1, dataLength, 0, null)
                    }
                }
            }
        }

        fun createAsyncHandler(looper: Looper): Handler {
            // From API 28 the platform offers Handler.createAsync directly.
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler.createAsync(looper)
            }
            try {
                // Older versions reach the (Looper, Callback, boolean) constructor by reflection,
                // passing a null callback and true.
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                    .newInstance(looper, null, true)
            } catch (e: InvocationTargetException) {
                // Unchecked causes are rethrown unchanged, and checked ones are wrapped in
                // RuntimeException.
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            } catch (e: ReflectiveOperationException) {
                SentryLogcatAdapter.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                // The fallback Handler is an ordinary one, not an asynchronous one.
                return Handler(looper)
            }
        }

        /**
         * The caller suspends while readStoredValue runs on the IO dispatcher, then gets its
         * result back.
         */
        suspend fun loadValue(context: Context, defaultValue: Any?, key: String): Any? =
            withContext(Dispatchers.IO) {
                readStoredValue(context, defaultValue, key)
            }

        /**
         * Returns the current value by invoking the property reference; p is not used.
         */
        fun <V> KProperty0<V>.getValue(p: KProperty<*>): V = invoke()

        /**
         * Like loadValue, but it moves writeStoredValue onto the IO dispatcher and returns
         * nothing.
         */
        suspend fun saveValue(context: Context, value: Any?, key: String) {
            withContext(Dispatchers.IO) {
                writeStoredValue(context, value, key)
            }
        }
    }
}
