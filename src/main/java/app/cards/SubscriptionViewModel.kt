package app.cards

import app.base.ScopedViewModel
import app.download4.ProfileStore
import app.download4.SessionStore
import app.model.Card2
import androidx.lifecycle.viewModelScope
import cards.CardsEvent
import cards.DeleteCardClicked
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionViewModel(
    val billingRepository: ProfileStore,
    val packageRepository: SessionStore,
) : ScopedViewModel() {

    /** The saved cards, or Unsubscribed when there are none; null until the first load. */
    val results = MutableStateFlow<CardsEvent?>(null)

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    val deleteClicks = MutableSharedFlow<DeleteCardClicked>()
    val resultChannel = Channel<Any>(Channel.UNLIMITED)
    /** What the fragment hands to the card-payment screen (a DeleteCard). */
    val events = resultChannel.receiveAsFlow()

    /** The card whose deletion is under way; null when none is. */
    var selectedPackage: Card2? = null

    override fun start() {
        // Events are handled one at a time in arrival order, so a slow delete delays later events;
        // collection stops when scope ends.
        deleteClicks.onEach { event ->
            DeleteCardClickedCollector(this).emit(event)
        }.launchIn(scope)
    }

    override fun create() {
        viewModelScope.launch {
            // Any failure is logged and not rethrown.
            try {
                withContext(Dispatchers.IO) {
                    CardDeletionStatusChecker(this@SubscriptionViewModel).invoke()
                }
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(tag, "updateItems: error", e);
            }
        }
    }
}
