package app.cards

import app.base.ScopedViewModel
import app.download4.ProfileStore
import app.download4.SessionStore
import app.model.Card2
import androidx.lifecycle.viewModelScope
import cards.PaymentType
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
    private val billingRepository: ProfileStore,
    private val packageRepository: SessionStore,
) : ScopedViewModel() {

    private val itemsState = MutableStateFlow<PaymentType>(PaymentType.Initial)
    val items: StateFlow<PaymentType> = itemsState

    /**
     * With no replay or buffer, events emitted while nothing collects are dropped.
     */
    private val closeChannel = MutableSharedFlow<CardEvent>()
    private val resultChannel = MutableSharedFlow<CardResult>()
    val results = resultChannel

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedPackage: Card2

    override fun start() {
        // Events are handled one at a time in arrival order, so a slow delete delays later events;
        // collection stops when scope ends.
        closeChannel.onEach { event ->
            when (event) {

                is CardEvent.DeleteCardClicked -> {

                    // Only delete events switch to the IO dispatcher; other events run on the
                    // collector's context.
                    withContext(Dispatchers.IO) {
                        billingRepository.yourCardIsPropagateValue(event);
                    };
                }

                else -> {
                    packageRepository.restartSystem(event)
                }
            }
        }.launchIn(scope)
    }

    override fun create() {
        viewModelScope.launch {
            // Any failure is logged and not rethrown.
            try {
                withContext(Dispatchers.IO) {
                    packageRepository.checkCardDeleteStatus()
                }
            } catch (e: Throwable) {
                SentryLogcatAdapter.e(tag, "updateItems: error", e);
            }
        }
    }
}
