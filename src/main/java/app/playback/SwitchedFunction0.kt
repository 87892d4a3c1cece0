/*
 * Bundles many unrelated zero-argument actions into one class. The selector chooses the action to
 * run on target, and target must match that branch's type or a ClassCastException follows. Several
 * selectors just return target cast to a fragment or screen type. Others call a nested
 * SwitchedFunction0 and cast its result to ViewModelStoreOwner, which chains owner lookups. The
 * remaining branches flip a toggle, group pending keys, resume a frame awaiter, build input-method
 * objects, or dispatch purchase-loading actions.
 */
package app.playback

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelStoreOwner
import app.actions.StateHolderActions
import app.actor2.ActorFragment
import app.actors.feed.FeedFragment
import app.billing.Status
import app.cardbinding.ActionDispatchAdapter
import app.collection.KeyedMap
import app.download.episodes.EpisodeFragment
import app.episodes.DownloadScreen
import app.ime.ImeManager
import app.input.ConnectionHolder
import app.lambda.PurchaseAction
import app.lambdas.SelectorFunction0
import app.newrec.NewBrineVikFragment
import app.packages.PackageFragment
import app.painter.DrawablePainterCallback
import app.payment3.PaymentMiddleware
import app.playback2.EpisodeFragment as PlaybackEpisodeFragment
import app.runtime.CompositeKey
import app.runtime.GroupedEntries
import app.runtime.PendingKeys
import app.runtime.RecomposeRunner
import app.runtime.RunnerState
import app.screen.ScreenFragment
import app.toggle.StateHolder
import app.toggle.ToggleHolder
import app.ui.compose.ComposeNestedFragment
import app.ui.effect.Enabled
import app.ui.effect.Load
import app.ui.effect.LoadTarget
import app.view.Counter
import com.google.accompanist.drawablepainter.DrawablePainter
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

class SwitchedFunction0(private val target: Any?, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        // PlayerFragment uses this selector: it runs the SelectorFunction0 and requires a
        // ViewModelStoreOwner back.
        0 -> (target as SelectorFunction0).invoke() as ViewModelStoreOwner
        1 -> DrawablePainterCallback(target as DrawablePainter, 1)
        2 -> {
            val holder = target as ToggleHolder
            // Reads and then writes isOn, so each call flips it: true becomes false, and false
            // becomes true.
            val toggled = !holder.isOn.value
            holder.isOn.value = toggled
            Unit
        }
        3 -> {
            StateHolderActions.handle(target as StateHolder)
            Unit
        }
        4 -> target as DownloadScreen
        5 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        6 -> (target as Counter).valueAt(125)
        7 -> target as ActorFragment
        8 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        9 -> target as app.player2.PlayerFragment
        10 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        11 -> target as ScreenFragment
        12 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        13 -> target as FeedFragment
        14 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        15 -> target as EpisodeFragment
        16 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        17 -> target as PlaybackEpisodeFragment
        18 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        19 -> target as ComposeNestedFragment
        20 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        21 -> {
            // Groups the pending entries by their joined key; repeated keys collect into a list
            val pending = target as PendingKeys
            val map = KeyedMap(pending.keyInfos.size)
            val keyInfos = pending.keyInfos
            for (i in 0 until keyInfos.size) {
                val entry = keyInfos[i]
                var value: Any? = entry
                val objectKey = entry.objectKey
                // An entry with an objectKey is keyed by the pair of key and objectKey, so equal
                // keys with different objectKeys stay in separate slots.
                val joinedKey: Any = if (objectKey != null) CompositeKey(entry.key, objectKey) else entry.key
                // As used here, a negative index means the key is absent, and its inv() is the
                // slot to fill. For example, -3 gives slot 2.
                val index = map.findInsertIndex(joinedKey)
                val inserted = index < 0
                val previous = if (inserted) null else map.values[index]
                // The first duplicate replaces the stored entry with a two-item list. Later
                // duplicates are appended to that same list in place.
                if (previous != null) {
                    value = if (previous is MutableList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (previous as MutableList<Any?>).add(value)
                        previous
                    } else {
                        mutableListOf(previous, value)
                    }
                }
                if (inserted) {
                    val insertionIndex = index.inv()
                    map.keys[insertionIndex] = joinedKey
                    map.values[insertionIndex] = value
                } else {
                    map.values[index] = value
                }
            }
            GroupedEntries(map)
        }
        22 -> {
            val runner = target as RecomposeRunner
            // The awaiter is taken and the state checked under stateLock. The resume happens only
            // after the lock is released, so the continuation never runs while the lock is held.
            val continuation = synchronized(runner.stateLock) {
                val awaiter = runner.takeFrameAwaiter()
                // At or below ShuttingDown the awaiter can never be served, so this throws a
                // CancellationException that carries closeCause.
                if (runner.state.value <= RunnerState.ShuttingDown) {
                    val cause = runner.closeCause
                    val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    error.initCause(cause)
                    throw error
                }
                awaiter
            }
            // Null means no frame awaiter was waiting, so nothing is resumed.
            continuation?.resume(Unit)
            Unit
        }
        23 -> ((target as ImeManager).view as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Passing false as fullEditor gives a minimal input connection for the holder's view.
        24 -> BaseInputConnection((target as ConnectionHolder).view, false)
        25 -> target as NewBrineVikFragment
        26 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        27 -> target as PackageFragment
        28 -> (target as SwitchedFunction0).invoke() as ViewModelStoreOwner
        else -> {
            // Any selector not listed above, negative or above 28, ends up here and requires
            // target to be a PurchaseAction.
            val status = Status.OK
            val action = target as PurchaseAction
            val loadTarget = action.effect as LoadTarget
            val middleware = action.middleware as PaymentMiddleware
            val dispatcher = action.dispatcher as ActionDispatchAdapter
            // Load, carrying the effect's value, is dispatched before Enabled(false), and both go
            // through the action's ActionDispatchAdapter.
            dispatcher.dispatch(Load(loadTarget.value))
            dispatcher.dispatch(Enabled(false))
            val error = Result.success(status).exceptionOrNull()
            if (error != null) {
                middleware.handleError(error, dispatcher)
            }
            Unit
        }
    }
}
