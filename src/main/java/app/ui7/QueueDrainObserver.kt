/*
 * Serializes delivery to a downstream observer with a work-in-progress counter, and holds a set of
 * unrelated helpers in its companion. The caller that moves wip from 0 to 1 emits directly, while
 * every other caller enqueues its value and bumps the counter. Whichever caller ends up holding
 * wip passes the queue, the downstream, the disposable and this object to drainLoop. done,
 * cancelled and error are public fields so code that receives this object can read them. The
 * companion provides a Compose login form, a cached settings gear vector, an API-aware Bundle
 * parcelable lookup, bitmap byte-size estimation and RecyclerView scrollbar offset, range and
 * extent math.
 */
package app.ui7

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthTabs
import app.autosize.FontSizeRange
import app.buttons.AppButton
import app.common.AppTextField
import app.common.drainLoop
import app.compat.BundleParcelables
import app.crew.ActorRole
import app.progress.LoadingIndicator
import app.queue.SimplePlainQueue
import app.rx.DownstreamObserver
import app.text.AutoResizeText
import app.theme.AppTheme
import info.zalvirex.btv.R
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

/**
 * Abstract RxJava Observer base whose subclasses supply emit; values of type U are queued or
 * emitted, while the downstream accepts T. Only one caller at a time may emit or drain, and that
 * caller is whichever one took wip from 0.
 */
abstract class QueueDrainObserver<T, U>(
    val downstream: DownstreamObserver<in T>,
    val queue: SimplePlainQueue<U>
) : Observer<T> {

    /**
     * Volatile so a flag set on one thread is seen by the thread currently draining.
     */
    @Volatile
    @JvmField
    var done: Boolean = false

    /**
     * Volatile for the same cross-thread visibility as done.
     */
    @Volatile
    @JvmField
    var cancelled: Boolean = false

    /**
     * Failure slot exposed to code that receives this object; nothing in this class writes it, and
     * unlike done and cancelled it is not volatile.
     */
    @JvmField
    var error: Throwable? = null

    /**
     * Zero means nobody is emitting or draining. Each caller that arrives while it is non-zero
     * adds one, so the holder can tell that more work came in while it was busy.
     */
    @JvmField
    val wip: AtomicInteger = AtomicInteger()

    /**
     * Does nothing by default; subclasses override it to deliver a value. It is only called by the
     * caller that currently holds wip.
     */
    open fun emit(downstream: DownstreamObserver<in T>, value: U?) {}

    /**
     * getAndIncrement returns the previous count, so only a caller that saw 0 gets true. A losing
     * call still bumps the count, for example from 1 to 2, which tells the current holder to loop
     * again.
     */
    fun tryEnter(): Boolean {
        return wip.getAndIncrement() == 0
    }

    /**
     * Emits directly when uncontended, otherwise queues the value and drains if this call wins the
     * counter.
     */
    fun drainOrOffer(value: U?, d: Disposable) {
        val wip = wip
        val queue = queue
        val observer = downstream
        // Reading get() first skips the compareAndSet when another caller is already busy.
        // this.wip is the same object as the local wip.
        var isWinner = wip.get() == 0 && this.wip.compareAndSet(
            0, 1
        )
        // The winner skips the queue entirely and hands the value to emit.
        if (isWinner) {
            emit(observer, value)
            // If the count returns to 0, nobody arrived during emit and there is nothing left to
            // do. Otherwise wip stays held and control falls through to drainLoop to deliver what
            // others queued.
            if (this.wip.addAndGet(-1) == 0) {
                return
            }
        } else {
            // The value must be queued before tryEnter, so that whichever caller holds wip is sure
            // to find it.
            queue.offer(value)
            // A false result means another caller holds wip; the increment it just made makes that
            // holder pick this value up.
            if (!tryEnter()) {
                return
            }
        }
        // Reached only while this call holds wip, either after a contended direct emit or after
        // winning tryEnter.
        drainLoop(queue, observer, d, this)
    }

    /**
     * Like drainOrOffer, but the winner emits directly only when the queue is empty, so earlier
     * queued values keep their order ahead of this one.
     */
    fun drainOrOfferIfEmpty(value: U?, d: Disposable) {
        val wip = wip
        val queue = queue
        val observer = downstream
        var isWinner = wip.get() == 0 && this.wip.compareAndSet(
            0, 1
        )
        // not just emit, OK if other elements in queue before, do normal drainOrOffer flow
        if (isWinner) {
            // When the queue is empty, nothing older can be overtaken by a direct emit.
            if (queue.isEmpty()) {
                emit(observer, value)
                if (this.wip.addAndGet(-1) == 0) {
                    return
                }
            } else {
                // Older values are waiting, so this one goes behind them. wip stays at 1 and the
                // call falls through to drainLoop, which delivers them in queue order.
                queue.offer(value)
            }
        } else {
            queue.offer(value)
            if (!tryEnter()) {
                return
            }
        }
        drainLoop(queue, observer, d, this)
    }

    /**
     * Uses the same check-then-CAS as the fast paths. Unlike tryEnter, it leaves the count
     * unchanged when wip is already busy.
     */
    fun tryAcquire(): Boolean = wip.get() == 0 && wip.compareAndSet(
        0, 1
    )

    companion object {
        // Written by menuIconSettings on first build. It is a plain field with no locking.
        private var settingsIconCache: ImageVector? = null

        // Stacks the auth tabs, a prompt, the login and password fields, a continue button and an
        // optional error line, all with 24 dp side padding. Every value is passed in, and every
        // change is reported through the callbacks.
        @Composable
        fun loginForm(
            modifier: Modifier,
            login: String,
            password: String,
            errorRes: Int,
            addressTabClicked: () -> Unit,
            loginChanged: (String) -> Unit,
            passwordChanged: (String) -> Unit,
            continueLoginClicked: () -> Unit
        ) {
            Column(
                modifier = modifier.fillMaxWidth()
            ) {
                // The login field's IME action moves focus through this requester to the password
                // field, which attaches it through focusRequester.
                val passwordFocus = FocusRequester()
                AuthTabs(
                    Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    false,
                    addressTabClicked,
                    {}
                )
                Text(
                    text = stringResource(R.string.good_line_enter_login),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    color = AppTheme.colors.textPrimary,
                    style = AppTheme.typography.body
                )
                AppTextField(
                    Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    login,
                    stringResource(R.string.login),
                    onValueChange = loginChanged,
                    onImeAction = { passwordFocus.requestFocus() }
                )
                // The password field's IME action calls continueLoginClicked, the same callback
                // the button uses.
                AppTextField(
                    Modifier
                        .padding(start = 24.dp, top = 8.dp, end = 24.dp)
                        .focusRequester(passwordFocus),
                    password,
                    stringResource(R.string.password),
                    isPassword = true,
                    onValueChange = passwordChanged,
                    onImeAction = continueLoginClicked
                )
                // The third argument is true only when both login and password contain non-blank
                // text.
                AppButton(
                    Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
                    stringResource(R.string.continue_text),
                    login.isNotBlank() && password.isNotBlank(),
                    false,
                    onClick = continueLoginClicked
                )
                // -1 means no error; any other value is looked up as a string resource id.
                if (errorRes != -1) {
                    Text(
                        text = stringResource(errorRes),
                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp).fillMaxWidth(),
                        color = AppTheme.colors.error,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.body
                    )
                }
            }
        }

        /** Settings gear icon, built on first access and cached afterwards. */
        val menuIconSettings: ImageVector
            get() {
                // Once built, the same ImageVector instance is returned on every later access.
                settingsIconCache?.let { return it }
                // Viewport and default size match (28 by 29), so one path unit is one dp.
                return ImageVector.Builder(
                    name = "SettingsNew",
                    defaultWidth = 28.dp,
                    defaultHeight = 29.dp,
                    viewportWidth = 28f,
                    viewportHeight = 29f
                ).apply {
                    // Gear outline as a single closed path, stroked white at width 2 with round
                    // caps and joins and no fill.
                    path(
                        stroke = SolidColor(Color(0xFFFFFFFF)),
                        strokeLineWidth = 2f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4f
                    ) {
                        moveTo(5.87f, 14.96f)
                        curveToRelative(-0.02f, -0.27f, -0.04f, -0.55f, -0.04f, -0.83f)
                        curveToRelative(0.00f, -0.27f, 0.02f, -0.55f, 0.04f, -0.82f)
                        lineToRelative(-2.13f, -2.40f)
                        lineToRelative(2.33f, -4.05f)
                        lineToRelative(3.15f, 0.65f)
                        curveToRelative(0.45f, -0.32f, 0.93f, -0.60f, 1.43f, -0.83f)
                        lineToRelative(1.02f, -3.05f)
                        horizontalLineToRelative(4.66f)
                        lineToRelative(1.02f, 3.05f)
                        curveToRelative(0.5f, 0.23f, 0.98f, 0.5f, 1.43f, 0.83f)
                        lineToRelative(3.15f, -0.65f)
                        lineToRelative(2.33f, 4.04f)
                        lineToRelative(-2.13f, 2.41f)
                        curveToRelative(0.02f, 0.27f, 0.04f, 0.55f, 0.04f, 0.82f)
                        curveToRelative(0.00f, 0.28f, -0.02f, 0.56f, -0.04f, 0.83f)
                        lineToRelative(2.13f, 2.40f)
                        lineToRelative(-2.33f, 4.04f)
                        lineToRelative(-3.15f, -0.64f)
                        curveToRelative(-0.45f, 0.32f, -0.93f, 0.6f, -1.43f, 0.82f)
                        lineToRelative(-1.02f, 3.05f)
                        horizontalLineToRelative(-4.66f)
                        lineToRelative(-1.02f, -3.05f)
                        curveToRelative(-0.5f, -0.22f, -0.98f, -0.5f, -1.43f, -0.82f)
                        lineTo(6.07f, 21.4f)
                        lineToRelative(-2.33f, -4.04f)
                        lineToRelative(2.13f, -2.4f)
                        close()
                    }
                    // Small stroked circle of radius about 1.17 centered near (14, 14.13),
                    // starting at its bottom point.
                    path(
                        stroke = SolidColor(Color(0xFFFFFFFF)),
                        strokeLineWidth = 2f,
                        strokeLineCap = StrokeCap.Round,
                        strokeLineJoin = StrokeJoin.Round,
                        strokeLineMiter = 4f
                    ) {
                        moveTo(14f, 15.3f)
                        curveToRelative(0.64f, 0f, 1.17f, -0.52f, 1.17f, -1.17f)
                        curveToRelative(0f, -0.64f, -0.53f, -1.16f, -1.17f, -1.16f)
                        curveToRelative(-0.64f, 0f, -1.17f, 0.52f, -1.17f, 1.16f)
                        curveToRelative(0f, 0.65f, 0.53f, 1.17f, 1.17f, 1.17f)
                        close()
                    }
                }.build().also { settingsIconCache = it }
            }

        // Returns the parcelable under key only if it is an instance of clazz, and null otherwise.
        fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? {
            // On API 34 and up, the lookup is delegated with the class to BundleParcelables.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                return bundle.getParcelableCompatSdk34(key, clazz)
            }
            // Below API 34, the value is read untyped and then filtered. isInstance(null) is
            // false, so a missing key also gives null.
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!clazz.isInstance(parcelable)) null else parcelable
        }

        @RequiresApi(api = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
        private fun Bundle.getParcelableCompatSdk34(key: String?, type: Class<*>): Any? =
            BundleParcelables.getParcelable(this, key, type)

        /**
         * Determines whether the provided Bitmap config is of type HARDWARE.
         *
         * @return True if the provided Bitmap config is of type HARDWARE, false otherwise.
         */
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // The API check comes first because Bitmap.Config.HARDWARE exists only from O. A null
            // config gives false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config === Bitmap.Config.HARDWARE
        }

        // The else branch returns 4, which covers ARGB_8888, HARDWARE, null and any config not
        // listed here.
        private fun getBytesPerPixel(config: Bitmap.Config?): Int {
            return when {
                config === Bitmap.Config.ALPHA_8 -> {
                    // 1 byte per pixel
                    1
                }
                (config === Bitmap.Config.RGB_565) ||
                    (config === Bitmap.Config.ARGB_4444) -> {
                    // 2 bytes per pixel
                    2
                }
                // RGBA_F16 exists only from O, so the API check guards the comparison.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && config === Bitmap.Config.RGBA_F16 -> {
                    // 8 bytes per pixel
                    8
                }
                else -> {
                    4
                }
            }
        }

        // Byte size of a bitmap's memory. It throws IllegalStateException for a recycled bitmap
        // instead of returning a value.
        fun getBitmapSize(bitmap: Bitmap): Int {
            if (bitmap.isRecycled) {
                throw IllegalStateException(
                    "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
            }

            // allocationByteCount is preferred. If reading it throws, the size is estimated from
            // the config's bytes per pixel.
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Example: a 100 by 50 RGB_565 bitmap gives 2 × 5000 = 10000 bytes.
                getBytesPerPixel(bitmap.config) * (bitmap.width * bitmap.height)
            }
        }

        /**
         * Compute the scroll offset of the RecyclerView.
         *
         * @param state                  The current RecyclerView.State
         * @param orientation            The relevant OrientationHelper for this LayoutManager
         * @param startChild             The first laid-out child view
         * @param endChild               The last laid-out child view
         * @param layoutManager          The LayoutManager in use for this RecyclerView
         * @param smoothScrollbarEnabled {@code true} if the RecyclerView has enabled smooth scrollbars, {@code false} otherwise
         * @param reverseLayout          {@code true} if the layout direction is reverse, {@code false} otherwise
         * @return the number of items before the laid-out ones, or with smooth scrollbars the offset in pixels
         */
        fun computeScrollOffset(
            state: RecyclerView.State, orientation: OrientationHelper, startChild: View?,
            endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            // With no children, no items, or a missing start or end child, there is no scrollbar
            // position to report.
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || startChild == null
                || endChild == null) {
                return 0
            }
            // startChild and endChild may come in either adapter order, so the min and max
            // positions are taken explicitly.
            val minPosition = layoutManager.getPosition(startChild).coerceAtMost(layoutManager.getPosition(endChild))
            val maxPosition = layoutManager.getPosition(startChild).coerceAtLeast(layoutManager.getPosition(endChild))
            val itemsBefore: Int
            if (reverseLayout) {
                // In a reversed layout, the items after the last visible one count as before.
                // Example: 100 items with 40 to 49 shown gives 100 - 49 - 1 = 50.
                itemsBefore = max(0, state.itemCount - maxPosition - 1)
            } else {
                // In normal order, the items before are just the lowest visible position, for
                // example 40.
                itemsBefore = max(0, minPosition)
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore
            }
            // Pixel span from the start of the first child to the end of the last, including
            // decorations.
            val laidOutArea = abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
            val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            // Example: a span of 500 px over 10 items gives 50 px per item.
            val avgSizePerRow = laidOutArea.toFloat() / itemRange
            // Items before times the average size, plus how far the first child sits above the
            // padded start. Example: 40 × 50 + (0 - (-20)) = 2020.
            return (itemsBefore * avgSizePerRow
                    + (orientation.startAfterPadding - orientation.getDecoratedStart(startChild))).roundToInt()
        }

        /**
         * Compute the scroll range of the RecyclerView.
         *
         * @param state                  The current RecyclerView.State
         * @param orientation            The relevant OrientationHelper for this LayoutManager
         * @param startChild             The first laid-out child view
         * @param endChild               The last laid-out child view
         * @param layoutManager          The LayoutManager in use for this RecyclerView
         * @param smoothScrollbarEnabled {@code true} if the RecyclerView has enabled smooth scrollbars, {@code false} otherwise
         * @return the item count, or with smooth scrollbars the estimated total size in pixels
         */
        fun computeScrollRange(
            state: RecyclerView.State, orientation: OrientationHelper, startChild: View?, endChild: View?,
            layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean
        ): Int {
            // Same empty guard as computeScrollOffset: no layout means a range of 0.
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || startChild == null
                || endChild == null) {
                return 0
            }
            // Without smooth scrollbars the range is the item count. Otherwise it is the average
            // laid-out item size times the item count, for example 500 / 10 × 100 = 5000.
            return if (!smoothScrollbarEnabled) {
                state.itemCount
            } else ((orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)).toFloat()
                    / (abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1)
                    * state.itemCount).toInt()
        }

        /**
         * Compute the scroll extent of the RecyclerView.
         *
         * @param state                  The current RecyclerView.State
         * @param orientation            The relevant OrientationHelper for this LayoutManager
         * @param startChild             The first laid-out child view
         * @param endChild               The last laid-out child view
         * @param layoutManager          The LayoutManager in use for this RecyclerView
         * @param smoothScrollbarEnabled {@code true} if the RecyclerView has enabled smooth scrollbars, {@code false} otherwise
         * @return the number of laid-out items, or with smooth scrollbars their size in pixels capped at the total space
         */
        fun computeItemCount(
            state: RecyclerView.State, orientation: OrientationHelper, startChild: View?,
            endChild: View?, layoutManager: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean
        ): Int {
            // Same empty guard: with nothing laid out the extent is 0.
            if (layoutManager.childCount == 0
                || state.itemCount == 0
                || startChild == null
                || endChild == null) {
                return 0
            }
            // Without smooth scrollbars the extent is the number of laid-out items, for example 40
            // to 49 gives 10. Otherwise it is their pixel span capped at totalSpace, for example
            // min(480, 500) = 480.
            return if (!smoothScrollbarEnabled) {
                abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            } else min(
                orientation.totalSpace,
                orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
            )
        }

    }
}
