/*
 * Draws a card list screen with per-card delete buttons in Jetpack Compose, and also holds
 * separate helpers: float-pair bit packing, exception-preserving close, dependency component
 * builders and a blocking Rx subscribe. cardsScreen collects the view model's card state and shows
 * a spinner, a list or an empty message. Each list row is a cardItem whose delete tap goes back
 * through a coroutine to viewModel.deleteCard. One remembered deleteInProgress flag is shared by
 * all rows, so a running delete disables every row until it ends. The blocking subscribe overloads
 * queue events and hand them to the observer on the calling thread.
 */
package app.network2

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Card
import cardview.CardInfo
import cards.Cards2Event
import checks.RxChecks
import components.ComponentFactory
import components.DependencyComponent
import components.DependencyEdge
import info.zalvirex.btv.R
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.Closeable
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.launch
import notifications.NotificationRouter
import observers.BlockingObserver
import observers.CallbackObserver
import subscription.SubscriptionViewModel
import theme.AppTheme
import versioning.VersionExtractor

const val ZERO = 0

/**
 * Top-level mutable state shared by the whole process; it starts as null.
 */
var cache: ImageVector? = null

/**
 * Color(ULong) is Compose's packed-value constructor, so the Long is read as Compose's internal
 * packed color, not as an ARGB int; width is converted to dp.
 */
fun borderStroke(
    width: Float, color: Long
) = BorderStroke(width.dp, SolidColor(Color(color.toULong())))

/**
 * Only the round delete button is clickable, not the whole row. When disabled, both the info and
 * the button fade to 30% alpha, and the button drops its clickable modifier so taps do nothing.
 */
@Composable
fun cardItem(
    modifier: Modifier = Modifier,
    card: Card,
    enabled: Boolean,
    onCardClick: () -> Unit,
) {
    // The row draws its surface background in the medium shape and then clips to it, so children
    // cannot paint outside the rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface, AppTheme.shapes.medium)
            .clip(AppTheme.shapes.medium)
    ) {
        // Card info
        CardInfo(
            modifier = Modifier
                .padding(start = 20.dp)
                .weight(1f)
                .alpha(if (!enabled) 0.3f else 1f),
            card = card
        )

        // Remove button
        Box(
            modifier = Modifier
                .padding(end = 10.dp)
                .size(42.dp)
                .align(Alignment.CenterVertically)
                .clip(CircleShape)
                .alpha(if (enabled) 1f else 0.3f)
                .then(
                    if (enabled) Modifier.clickable { onCardClick() } else Modifier
                )
        ) {
            Image(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
                colorFilter = ColorFilter.tint(AppTheme.colors.primary)
            )
        }
    }
}

/**
 * Passing Loading as the initial value shows the spinner before cardsState emits anything. The two
 * remembered flags survive recomposition but are lost if this composable leaves the tree.
 */
@Composable
fun cardsScreen(
    viewModel: SubscriptionViewModel
) {

    val gState = viewModel.cardsState.collectAsState(Cards2Event.Loading).value

    val scope = rememberCoroutineScope()

    var deleteInProgress by remember { mutableStateOf(false) }

    var deleteFailed by remember { mutableStateOf(false) }

    when (gState) {
        Cards2Event.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.Center),
                    color = colorResource(R.color.big_progress)
                )
            }
        }
        is Cards2Event.State -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
            ) {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentPadding = PaddingValues(vertical = 10.dp)
                ) {
                    // A row is enabled only when there are no active subscriptions and no delete
                    // is running. For example, hasActiveSubscriptions=false and
                    // deleteInProgress=true disables every row.
                    items(gState.cards) { card ->
                        cardItem(
                            card = card,
                            enabled = !gState.hasActiveSubscriptions && !deleteInProgress,
                            onCardClick = {
                                deleteInProgress = true
                                deleteFailed = false
                                scope.launch {
                                    // runCatching absorbs any throw from deleteCard, so the next
                                    // line always runs and clears the flag, whether the delete
                                    // worked or failed.
                                    deleteFailed = runCatching { viewModel.deleteCard(card) }.isFailure
                                    deleteInProgress = false
                                }
                            }
                        )
                    }
                }

                // Explains why the rows are disabled; it appears under the list only while
                // subscriptions are active.
                if (gState.hasActiveSubscriptions) {
                    Text(
                        text = stringResource(R.string.delete_card_text),
                        modifier = Modifier.padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp,
                            bottom = 40.dp
                        ),
                        style = AppTheme.typography.body2.copy(
                            color = AppTheme.colors.primary.copy(
                                alpha = 0.6f
                            ),
                            textAlign = TextAlign.Center
                        )
                    )
                }
            }
        }
        Cards2Event.Empty -> {
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Text(
                    text = stringResource(R.string.cards_empty),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(
                            start = 32.dp,
                            end = 32.dp
                        ),
                    color = AppTheme.colors.primary,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.body1
                )
            }
        }
        Cards2Event.Error -> {}
    }
}

/**
 * The modifier parameter is applied to the icon Image, not to the Row. The Row is clickable before
 * its vertical padding is added, so the 12dp above and below is also part of the tap area.
 */
@Composable
fun iconTitleButton(
    modifier: Modifier = Modifier,
    icon: ImageVector?,
    title: String,
    onClick: () -> Unit
){
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(vertical = 12.dp)
    ) {
        // With a null icon nothing is drawn, and the text starts at its own 30dp start padding.
        icon?.let {
            Image(
                painter = rememberVectorPainter(it),
                contentDescription = null,
                modifier = modifier
                    .padding(start = 36.dp)
                    .width(32.dp)
                    .height(28.dp)
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppTheme.colors.primary)
            )
        }
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 30.dp, end = 35.dp)
                .align(Alignment.CenterVertically),
            color = AppTheme.colors.primary,
            fontSize = 16.sp
        )
    }

}

// Packs the raw bits of two floats into one long: the first in the high half, the second in the low half.
fun packFloatPair(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // toLong sign-extends, so a negative float such as -1f (0xBF800000) would become
    // 0xFFFFFFFFBF800000 and overwrite the high half. The mask stops that. Example: 1f and 2f give
    // 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xFFFFFFFFL) or (high shl 32)
}

// True when neither packed float has an all-ones exponent (no NaN or infinity in either half).
fun isFinitePacked(packed: Long): Boolean {
    // Keeps only each half's exponent bits and XORs them with all ones, so a half becomes zero
    // exactly when its exponent is all ones (NaN or infinity).
    val masked = (packed and 0x7F8000007F800000L) xor 0x7F8000007F800000L
    // A zero test for each 32-bit half: subtracting 0x100000001 leaves a half's top bit set only
    // if that half was zero, because masked halves never have bit 31 set. Example: 1f gives half
    // 0x40000000, minus 1 is 0x3FFFFFFF, top bit clear, so it is finite.
    return (masked.inv() and (masked - 4294967297L) and -0x7FFFFFFF80000000L) == 0L
}

// The constant is the pair of NaN halves used as the "unspecified" marker.
fun isSpecifiedPacked(packed: Long): Boolean =
    (packed and 0x7FFFFFFF7FFFFFFFL) != 9205357640488583168L

/**
 * This is the exact negation of isSpecifiedPacked. Both first clear each half's sign bit, so the
 * marker matches whatever its sign bits are.
 */
fun isUnspecifiedPacked(packed: Long): Boolean =
    (packed and 0x7FFFFFFF7FFFFFFFL) == 9205357640488583168L

/**
 * It does nothing on a null receiver. With no primary error, a close failure propagates. Otherwise
 * the close failure is added to th as suppressed, so the original error stays the one that is
 * reported.
 */
inline fun Closeable?.closeSuppressed(th: Throwable?) {
    if (this != null) {
        if (th == null) {
            close()
        } else {
            try {
                close()
            } catch (th2: Throwable) {
                th.addSuppressed(th2)
            }
        }
    }
}

/**
 * The ComponentImpl is built once, here, and the factory returns that same instance on every call.
 */
fun createStringComponent(item: String, key: String) : DependencyComponent {
    val componentImpl = ComponentImpl(item, key)
    val builder = DependencyComponent.builder(ComponentImpl::class.java)
    builder.type = 1
    builder.factory = ComponentFactory { componentImpl }
    return builder.build()
}

/**
 * Declaring Context as a required edge makes the container supply it. The factory then builds a
 * new ComponentImpl on each call from the version extracted out of that Context. The cast throws
 * if the container returns something else.
 */
fun createContextComponent(
    key: String,
    item: VersionExtractor
) : DependencyComponent {
    val builder = DependencyComponent.builder(ComponentImpl::class.java)
    builder.type = 1
    builder.add(DependencyEdge.required(Context::class.java))
    builder.factory = ComponentFactory { container ->
        ComponentImpl(key, item.extract(container.get(Context::class.java) as Context))
    }
    return builder.build()
}

/**
 * Tints this drawable in place rather than a copy.
 */
fun Drawable.tintDrawable(color: Int) {
    setTint(color)
}

/**
 * Runs on the calling thread and returns only after the loop ends. The BlockingObserver puts
 * upstream events into the queue, and this loop hands them to observer one at a time.
 */
fun blockingSubscribe(
    observable: Observable<*>,
    observer: Observer<Any?>
) {
    val queue = LinkedBlockingQueue<Any>()
    val blockingConsumer = BlockingObserver<Any?>(queue)
    // The observer gets the BlockingObserver as its subscription before upstream starts, so it can
    // cancel the loop even during the first delivery.
    observer.onSubscribe(blockingConsumer)
    observable.subscribe(blockingConsumer)
    while (!blockingConsumer.isCancelled())
        {
            // poll takes an item that is already queued without blocking; take is used only when
            // the queue is empty.
            var takeOrPoll: Any? = queue.poll()
            if (takeOrPoll == null) {
                try {
                    takeOrPoll = queue.take()
                } catch (exc: InterruptedException) {
                    blockingConsumer.dispose()
                    observer.onError(exc)
                    return
                }
            }
            // The loop stops on cancellation, on the TERMINATED sentinel, or when
            // NotificationRouter.deliver returns true after delivering the item.
            if (blockingConsumer.isCancelled() ||
                takeOrPoll === BlockingObserver.TERMINATED ||
                NotificationRouter.deliver(observer, takeOrPoll)) {
                break
            }
        }
}
/**
 * @param observable the Observable instance to subscribe to, not null
 * @param onNext the callback action for each source value, not null
 * @param onError the callback action for an error event, not null
 * @param onComplete the callback action for the completion event, not null
 */
fun blockingSubscribe(
    observable: Observable<*>,
    onNext: Consumer<Any?>,
    onError: Consumer<Throwable>,
    onComplete: Action) {
    // The callbacks are checked before anything is subscribed, so a null argument fails without
    // subscribing to the source.
    RxChecks.requireNonNull(onNext, "onNext is null")
    RxChecks.requireNonNull(onError, "onError is null")
    RxChecks.requireNonNull(onComplete, "onComplete is null")
    // The three callbacks are wrapped in a CallbackObserver, and the call is delegated to the
    // observer overload above, so the blocking behaviour is the same.
    blockingSubscribe(observable, CallbackObserver<Any?>(
        onNext,
        onError,
        onComplete,
        RxChecks.EMPTY_CONSUMER))
}
