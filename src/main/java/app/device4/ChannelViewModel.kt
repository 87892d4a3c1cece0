/*
 * Holds the state of one TV channel screen and turns its user actions into repository calls,
 * analytics events and navigation effects. start() subscribes uiEvents to EffectHandler2 and must
 * run before anything is emitted there, because the flow keeps no replay. resume() launches
 * ItemsUpdateJob, which replaces the initial LoadingState. The favorite, send and play handlers
 * log their failures rather than throw them. They report navigation by emitting ActionEffect
 * values on navEvents, the type EffectHandler.handle dispatches.
 */
package app.device4

import action.ActionEffect
import action.ChannelAction
import action.LoadingState
import action.OpenPlayerScreen
import action.SelectDevice
import action.ShowApiDisabledDialog
import action.ShowSubscribePackage
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.analytics.ChannelNameAttr
import app.analytics.ChannelTitleAttr as ChannelRemovedAttr
import app.analytics.TransferDetailsAttrs
import app.analytics.TransferParams
import app.base.ScopedViewModel
import app.store.storeTypeFor
import app.device.DeviceConnectHelper
import app.download4.DataRepository
import app.download4.RestStorageFacade
import app.download4.SyncHelper
import app.episodes.ui.ApiDisabledDialogData
import app.episodes2.SendTvUseCase
import app.model.TvSchedule
import app.model.TvStream
import offers.Offers.findOfferForType
import app.ui.common2.DurationChecker
import app.tv.isStreamAlive
import cast.CastSender
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChannelViewModel(
    val rateAppHelper: DurationChecker,
    private val castSender: CastSender,
    val sendVideoHelper: SendTvUseCase,
    val tvRepository: SyncHelper,
    val contentRepository: RestStorageFacade,
    val profileRepository: DataRepository,
    val deviceConnectHelper: DeviceConnectHelper
) : ScopedViewModel() {
    var selectedStreamId: Int = 0
    /** The stream id under the name LoadAfterBuyCoroutine reads. */
    val retryCount get() = selectedStreamId
    var title: String? = null
    var previousScreen: String? = null
    var currentSchedule: TvSchedule? = null
    var previousSchedule: TvSchedule? = null
    var nextSchedule: TvSchedule? = null
    /** The schedule entry to send once the device picker returns a box (DeviceSelectReporter). */
    var pendingContent: TvSchedule? = null

    /**
     * Typed as Any: it holds LoadingState until resume() replaces it with the Data that
     * ItemsUpdateJob loads.
     */
    private val _uiState = MutableStateFlow<Any>(LoadingState)
    val uiStateFlow: StateFlow<Any> = _uiState
    val uiState = _uiState
    /** Set when the card's load failed before it showed anything: the screen shows the error. */
    val loadFailed = MutableStateFlow(false)
    /**
     * Public and mutable so that ResultCallback can emit into it. Events without a branch in
     * EffectHandler2 are dropped.
     */
    val uiEvents = MutableSharedFlow<ChannelAction>()
    /**
     * With no replay and no buffer, an emit with no collector returns at once and the effect is
     * lost. With a collector, emit suspends until the collector takes it.
     */
    val navEvents = MutableSharedFlow<ActionEffect>()
    val navEventsFlow: SharedFlow<ActionEffect> = navEvents
    /**
     * Null means no dialog is shown. EffectHandler sets this from ShowApiDisabledDialog, which
     * onPlayClicked emits.
     */
    val dialogState = MutableStateFlow<ApiDisabledDialogData?>(null)

    override fun start() {
        // Each event gets a fresh EffectHandler2, and onEach handles events one at a time, so a
        // slow event delays the next one. Collection stops when scope is cancelled.
        uiEvents.onEach { event ->
            EffectHandler2(this)(event)
        }.launchIn(scope)
    }

    override fun resume() {
        super.resume()
        // This is launched again on every resume in viewModelScope, which outlives pauses, so two
        // loads can run at once.
        viewModelScope.launch {
            ItemsUpdateJob(this@ChannelViewModel)()
        }
    }

    /**
     * isFavorite is the state to set. Analytics is logged only after the repository call returns;
     * any failure is logged and swallowed.
     */
    suspend fun toggleFavorite(stream: TvStream, isFavorite: Boolean) {
        try {
            if (isFavorite) {
                tvRepository.addFavoriteChannel(stream.id)
                Analytics.logEvent(
                    "Канал_Избранное_Добавил",
                    params = ChannelNameAttr(stream.name, null)
                )
            } else {
                tvRepository.removeFavoriteChannel(stream.id)
                Analytics.logEvent(
                    "Канал_Избранное_Удалил",
                    params = ChannelRemovedAttr(stream.name, null)
                )
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "FavoritesSelected: error", e)
        }
    }

    /**
     * The click is logged and wasSentToTv is set before the send, so both happen even if the send
     * fails or waits for the device picker.
     */
    suspend fun onSendClicked(stream: TvStream, currentEpg: TvSchedule?) {
        try {
            // Worked case: a live entry is labelled live and sends null, and an ended entry sends
            // itself. A null currentEpg never calls isStreamAlive, so it gets the archive label
            // and sends null.
            Analytics.logEvent(
                "Канал_Отправить_Нажал",
                params = TransferDetailsAttrs(
                    stream.name,
                    currentEpg?.title,
                    if (currentEpg?.let(::isStreamAlive) == true) "live" else "архив",
                    null
                )
            )
            rateAppHelper.wasSentToTv = true
            // A live program is sent without its schedule entry
            val scheduleToSend = if (currentEpg?.let(::isStreamAlive) == true) null else currentEpg
            // With no box connected and boxes found, the user picks one first; the entry waits in pendingContent.
            if (deviceConnectHelper.findConnectedDevice() == null && deviceConnectHelper.getDeviceList().isNotEmpty()) {
                pendingContent = scheduleToSend
                return navEvents.emit(SelectDevice)
            }
            // This is reached when a box is already connected or the device list is empty. The
            // call suspends until send finishes on Dispatchers.Default.
            withContext(Dispatchers.Default) {
                sendVideoHelper.send(stream.id, scheduleToSend)
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.d(tag, "SendClicked: error", e)
        }
    }

    /**
     * The cast check comes first, so a cast play skips the analytics, the package check and
     * navigation, and sets only wasSentToTv.
     */
    suspend fun onPlayClicked(stream: TvStream, schedule: TvSchedule?) {
        try {
            // With an active cast session the stream goes to the TV instead of the local player
            if (castSender.isConnected()) {
                rateAppHelper.wasSentToTv = true
                castSender.castChannel(stream, null)
                return
            }
            rateAppHelper.wasPlayed = true
            Analytics.logEvent(
                "Канал_Воспроизведение_Нажал",
                params = TransferParams(stream.name, schedule?.title, "live", null)
            )

            val packageInfo = tvRepository.getPackageInfo(stream.id)
            val profile = profileRepository.getProfile()

            // When isZalviRex is false and the goods status is neither confirmed nor cancelled, a
            // non-free tariff opens the subscribe flow and stops here, while a free one falls
            // through. With status cancelled, the gate is skipped whatever isFree is.
            if (!profile.isZalviRex && packageInfo.goods.status !in listOf("confirmed", "cancelled")) {
                val tariff = packageInfo.goods
                if (!tariff.isFree) {
                    val offer = findOfferForType(tariff)
                    val storeType = storeTypeFor(offer?.storeName)
                    navEvents.emit(ShowSubscribePackage(packageInfo.id, storeType))
                    return
                }
            }

            val tariff = packageInfo.goods
            val msg = tariff.message
            // A null isApiDisabled counts as false, and a null or empty message also skips the
            // dialog, so the player opens.
            if (tariff.isApiDisabled == true && !msg.isNullOrEmpty()) {
                navEvents.emit(ShowApiDisabledDialog(msg))
                return
            }
            navEvents.emit(OpenPlayerScreen(stream.id))
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still cancels. Other errors are
            // logged, and no effect is emitted.
            if (e is CancellationException) throw e
            SentryLogcatAdapter.d(tag, "PlayClicked error", e)
        }
    }
}
