/*
 * Drives a content card screen: taps reach it as ClickAction values on eventChannel or as direct
 * calls to its suspend click methods, which load the card through contentRepository.loadPage. From
 * the card's goods flags it chooses between casting, local playback, sending to another device and
 * a purchase flow. Results reach the screen as one-shot ScreenAction events on actionChannel, or
 * as values held in the state flows (card state, load failure, the continue dialog). start must
 * run before clicks on eventChannel are handled, and resume reloads the card through
 * PageLoadContinuation. Most click methods catch and log every Throwable, so a failed load leaves
 * the screen as it was.
 */
package favorites

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.analytics.PlayerErrorReporter
import app.analytics.SaleHelper
import app.analytics.SubscriptionParams
import app.base.ScopedViewModel
import account.MediaHelper
import app.bootstrap.BaseApplication
import cast.CastSender
import app.device.DeviceConnectHelper
import app.download.DownloadActions
import download.episode.DownloadEpisodeService
import app.download4.ChannelRepository
import app.download4.ContentRepository
import app.download4.PrefsHolder
import app.download4.DataRepository
import app.download4.RestStorageFacade
import app.download4.SessionRepository
import app.episodes.ui.ApiDisabledDialogData
import app.episodes.ui.ContinueDialogData
import app.episodes.ui.ActionTag
import app.episodes.ui.ClickAction
import app.episodes.ui.EkContentData
import app.episodes.ui.ShowDeviceChooser
import app.episodes.ui.ShowGoodsInfo
import app.episodes.ui.OpenPackageScreen
import app.episodes.ui.OpenTrailerScreen
import app.episodes.ui.ScreenAction
import app.episodes.ui.ShowBuySubscriptionAbonDialog
import app.episodes.ui.ShowBuyEk
import app.episodes2.SendTvUseCase
import app.model.EkInfo
import app.model.Episode
import app.model.Season
import offers.Offers
import app.ui.common2.DurationChecker
import app.store.storeTypeFor
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Two scopes are in use: the ScopedViewModel scope runs the eventChannel subscription from start,
 * while card reloads and season reloads run on viewModelScope.
 */
class ContentViewModel(
    val contentRepository: RestStorageFacade,
    val profileRepository: DataRepository,
    private val brineVikRepository: ChannelRepository,
    val sessionRepository: SessionRepository,
    val actorsRepository: ContentRepository,
    private val settingsRepository: PrefsHolder,
   val rateAppHelper: DurationChecker,
   private val castSender: CastSender,

   val deviceConnectHelper: DeviceConnectHelper,
    private val sendVideoHelper: SendTvUseCase,
    val downloadEpisodeService: DownloadEpisodeService,
    private val downloadEpisodeButtonHelper : app.download.DownloadActions,
    private val downloadSeasonButtonHelper: app.download.DownloadListController,
   ) : ScopedViewModel() {

    var playJob: Job? = null
    var trailerJob: Job? = null
    var seasonJob: Job? = null
    /**
     * Set by seasonClicked just before it relaunches loadContent.
     */
    var selectedSeason: Season? = null
    /**
     * The card id that seasonClicked, trailerClicked and saveProgress read; it stays 0 until
     * something assigns it.
     */
    var selectedContentId: Int = 0
    /**
     * Starts empty (the screen shows progress) until a state is pushed.
     */
    val state: MutableStateFlow<ActionTag?> = MutableStateFlow(null)
    /** Set when the card's load failed before it showed anything: the screen shows the error instead of progress. */
    val loadFailed = MutableStateFlow(false)
    private val contentStateFlow: StateFlow<ActionTag?> = state
    /**
     * With no replay and no buffer, emit suspends until the collector started in start takes the
     * click; before start runs there is no collector and emitted clicks are dropped.
     */
    val eventChannel: MutableSharedFlow<ClickAction> = MutableSharedFlow()
    /**
     * Also unbuffered, so an action emitted while the screen is not collecting is lost rather than
     * queued.
     */
    val actionChannel: MutableSharedFlow<ScreenAction> = MutableSharedFlow()
    val actionEvents: SharedFlow<ScreenAction> = actionChannel
    var lastSource: String? = null
    // PageLoadContinuation's names for the facade and for the screen the card was opened from.
    val restStorage: RestStorageFacade get() = contentRepository
    val source: String get() = lastSource ?: ""
    private val trailerState = MutableStateFlow<ScreenAction?>(null)
    /**
     * Holds the ContinueDialogData that sendVideoToDevice sets when the episode has a saved
     * position.
     */
    internal val sendToDeviceState = MutableStateFlow<Any?>(null)
    val continueMessageState = MutableStateFlow<ApiDisabledDialogData?>(null)

    /**
     * Each click is handled in turn by the single collector, so a slow handler delays the clicks
     * after it.
     */
    override fun start() {
        eventChannel
            .onEach { action -> this.handleEventAction(action) }
            .launchIn(scope)
    }

    /**
     * The card is read again on every resume, not only the first time.
     */
    override fun resume() {
        super.resume()
        viewModelScope.launch {
            loadContent(false)
        }
    }

    /**
     * A new PlayerEventHandler is built for each event, so it keeps nothing between clicks.
     */
    private suspend fun handleEventAction(it: ClickAction) {
        PlayerEventHandler(this).handle(it)
    }

    /**
     * Sends the episode starting at the position the user picked, the counterpart of the dialog
     * state set in sendVideoToDevice.
     */
    suspend fun continuePositionSelected(data: EkInfo, selectedEpisode: Episode, position: Int) {
        try {
            sendVideoHelper.send(BaseApplication.globalContext, data.ekId, selectedEpisode.id, position)
        } catch (throwable: Throwable) {
            Log.d(tag, "continuePositionSelected: error", throwable)
        }
    }

    suspend fun episodeClicked(contentId: Int, episodeId: Int) {
        try {
            val data = contentRepository.loadPage(contentId)
            val selectedEpisode = MediaHelper.findEpisodeById(data, episodeId)
            PlayerErrorReporter.episodeClicked(data, selectedEpisode)
            // isApiDisabled is nullable, so the comparison with true treats null as false and null
            // goes to playContent.
            if (data.goods.isApiDisabled == true) {
                rateAppHelper.isActionDone = true
                onSendToDeviceClicked(contentId, episodeId)
            } else {
                playContent(contentId, episodeId)
            }
        } catch (throwable: Throwable) {
            Log.d(tag, "episodeClicked: error", throwable)
        }
    }

    suspend fun playClicked(contentId: Int, episodeId: Int) {
        try {
            playContent(contentId, episodeId)
        } catch (throwable: Throwable) {
            Log.d(tag, "playClicked: error", throwable)
        }
    }

    suspend fun seasonClicked(seasonId: Int) {
        try {
            val data = contentRepository.loadPage(selectedContentId)
            // Throwing here lands in this method's own catch, so an unknown season id only logs.
            val season = data.seasons.firstOrNull { it.id == seasonId }
                ?: throw IllegalStateException("Season not found")
            PlayerErrorReporter.seasonClicked(data, season.number)
            selectedSeason = season
            val loadedSeasonId = season.id
            val contentId = data.ekId
            // Cancelling the earlier reload first leaves only the reload for the latest selected
            // season running.
            seasonJob?.cancel(null)
            seasonJob = viewModelScope.launch {
                loadContent(false)
            }
        } catch (throwable: Throwable) {
            Log.d(tag, "seasonClicked: error", throwable)
        }
    }

    suspend fun sendClicked(contentId: Int, episodeId: Int) {
        try {
            rateAppHelper.isActionDone = true
            onSendToDeviceClicked(contentId, episodeId)
        } catch (throwable: Throwable) {
            Log.d(tag, "sendClicked: error", throwable)
        }
    }

    suspend fun goodsInfoClicked(contentId: Int) {
        // Unlike the other click methods there is no catch here, so a loadPage failure reaches the
        // caller; a null message is shown as an empty string.
        val info = contentRepository.loadPage(contentId).goods.message
        actionChannel.emit(ShowGoodsInfo(info ?: ""))
    }

    suspend fun trailerClicked() {
        try {
            val data = contentRepository.loadPage(selectedContentId)
            PlayerErrorReporter.trailerClicked(data)
            val trailer = data.trailerEpisode
            if (trailer != null) {
                actionChannel.emit(OpenTrailerScreen(data.ekId, trailer.id))
            }
        } catch (throwable: Throwable) {
            Log.d(tag, "trailerClicked: error", throwable)
        }
    }

    private suspend fun handlePurchase(data: EkInfo) {
        if (data.goods.goodType == "SUBSCRIPTION") {
            SubscriptionParams.screenOpened("из ЕК", data.goods)
            actionChannel.emit(
                OpenPackageScreen(data.goods.packageId)
            )
        } else {
            SaleHelper.buyClicked(data)

            // When no offer matches, tariff is null and storeTypeFor receives a null store name.
            val tariff = Offers.findOfferForType(data.goods)
            val storeType = storeTypeFor(tariff?.storeName)

            actionChannel.emit(
                ShowBuyEk(data.ekId, storeType)
            )
        }
    }


    suspend fun handleSendToDevice(data: EkInfo, selectedEpisode: Episode) {
        // With two or more devices the user picks one, and pendingDeviceId keeps the episode until
        // then; with zero or one device the episode is sent at once.
        if (deviceConnectHelper.getDeviceList().size > 1) {
            pendingDeviceId = selectedEpisode.id
            actionChannel.emit(ShowDeviceChooser)
        }
        else {
            try {
                sendVideoToDevice(data, selectedEpisode)
            } catch (throwable: Throwable) {
                Log.d(tag, "handleSendToDevice: error", throwable)
            }

        }

    }

    fun getContinueMessageState(): StateFlow<ApiDisabledDialogData?> = continueMessageState

    fun getTrailerState(): MutableStateFlow<ScreenAction?> = trailerState

    fun getSendToDeviceState(): MutableStateFlow<Any?> = sendToDeviceState

    fun getDownloadEpisodeButtonHelper(): DownloadActions = downloadEpisodeButtonHelper

    fun getDownloadSeasonButtonHelper(): app.download.DownloadListController = downloadSeasonButtonHelper

    fun getContentStateFlow(): StateFlow<ActionTag?> = contentStateFlow

    /**
     * -1 until a device chooser is shown; nothing in this class resets it.
     */
    var pendingDeviceId: Int = -1

    /**
     * Tries the cases in order: cast, local playback, purchase, then the subscription dialog.
     * Example: cast connected and only isPreview set fails the first test, fails the second
     * because it needs no cast connection, and falls to purchase unless the API is disabled.
     */
    private suspend fun playContent(contentId: Int,episodeId:Int) {
        val data = contentRepository.loadPage(contentId)
        val selectedEpisode = MediaHelper.findEpisodeById(data, episodeId)
        val isFree = selectedEpisode?.isFree ?: false
        val isConnected = castSender.isConnected()
        val seasonId = MediaHelper.findSeasonByEpisodeId(data, episodeId)?.id
        val goods = data.goods
        // Preview alone is not enough for casting; only bought, active parent or free episodes are
        // cast.
        if (isConnected && (goods.isBought || goods.isActiveParent || isFree)) {
            if (selectedEpisode != null) {
                castSender.sendEpisode(data.ekId, selectedEpisode.id, seasonId)
            }
            return
        }
        if (!isConnected && (isFree || goods.isPreview || goods.isBought || goods.isActiveParent)) {
            if (selectedEpisode != null) {
                PlayerErrorReporter.playClicked(data, selectedEpisode)
                // Playback is started on the main dispatcher because these methods may run
                // elsewhere.
                withContext(Dispatchers.Main) {
                    playbackStartCoroutine(data, this@ContentViewModel, selectedEpisode)
                }
            }
            return
        }
        // Reached only when the episode cannot play; with the API not disabled the purchase flow
        // opens.
        if (!(data.goods.isApiDisabled == true)) {
            handlePurchase(data)
            return
        }
        // API disabled and nothing playable: the subscription dialog is offered for this episode.
        if (selectedEpisode != null) {
            actionChannel.emit(
                ShowBuySubscriptionAbonDialog(data, selectedEpisode)
            )
        }
    }

    private suspend fun onSendToDeviceClicked(contentId: Int, episodeId: Int) {
        val data = contentRepository.loadPage(contentId)
        val selectedEpisode = MediaHelper.findEpisodeById(data, episodeId)
        PlayerErrorReporter.sendClicked(data)
        // Free here means the selected episode only; a missing episode counts as not free.
        val isBought = data.goods.isBought || data.goods.isActiveParent || selectedEpisode?.isFree == true
        // When the API is disabled, the purchase step is skipped and sending goes ahead even for
        // content not bought.
        if (!isBought && !(data.goods.isApiDisabled == true)) {
            handlePurchase(data)
            return
        }
        // An episode id missing from the card ends the send without any feedback.
        if (selectedEpisode == null) {
            return
        }
        try {
            handleSendToDevice(data, selectedEpisode)
        } catch (throwable: Throwable) {
            Log.d(tag,"onSendToDeviceClicked: error",throwable)
        }

    }

     suspend fun sendVideoToDevice(data: EkInfo, selectedEpisode: Episode) {
        // A positive position means the user has watched part of it and is asked whether to
        // continue; otherwise it is sent from the start.
        if (selectedEpisode.position > 0) {
            // Series and films get different message texts, chosen by data.type.
            val messageResId = when (data.type) {
                "TVShow" -> R.string.continue_series_message
                else -> R.string.continue_film_message
            }
            val message = BaseApplication.globalContext.getString(messageResId)
            // The position in seconds is split into parts; for 3725, hours is 1, minutes is (3725
            // - 3600) / 60 = 2 and seconds is 3725 - 3600 - 120 = 5, giving "01:02:05".
            val hours = selectedEpisode.position / 3600
            val minutes = (selectedEpisode.position - hours * 3600) / 60
            val seconds = selectedEpisode.position - hours * 3600 - minutes * 60
            val time = String.format(java.util.Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            // compareAndSet only writes when no dialog is pending, so a second send does not
            // replace a dialog already showing.
            sendToDeviceState.compareAndSet(null, ContinueDialogData(String.format(message, time),
                data,selectedEpisode
                )

            )

        } else {
            sendVideoHelper.send(
                BaseApplication.globalContext,
                data.ekId,
                selectedEpisode.id,
                0
            )
        }
    }

    /**
     * PageLoadContinuation does the load; this wrapper only logs failures and flags them.
     */
    suspend fun loadContent(hasError: Boolean) {
        try {
            PageLoadContinuation(this)()
        } catch (throwable: Throwable) {
            Log.d(tag, "loadContent: error", throwable)
            // The error screen is only raised when nothing has been shown yet; a failed reload of
            // a card already on screen keeps the old state.
            if (state.value == null) loadFailed.value = true
        }
    }

    // The player's result for the card's title: the card is read again, so it shows the progress
    // the player reported.
    suspend fun saveProgress(progress: Float, ekId: Int, epId: Int) {
        if (ekId == selectedContentId) loadContent(false)
        // Then the download offer for what was played (downloadCheckCoroutine, whose log calls this step playerFinished).
        viewModelScope.downloadCheckCoroutine(this, progress, ekId, epId)
    }

    // DownloadCheckCoroutine's names for the settings and the log tag.
    val prefsHolder: PrefsHolder get() = settingsRepository
    val TAG: String get() = tag

    /** Downloads the played episode without asking (DownloadCheckCoroutine) or after the dialog's Download. */
    fun startAutoDownload(ekId: Int, epId: Int) {
        // Sends a single StartDownloads event through downloadEpisodeService, with a one-element
        // list holding this episode.
        downloadEpisodeService.sendEvent(tv.obteza.core.service.player.download.downloadersservice.DownloadEvent.StartDownloads(ekId, listOf(epId), true))
    }
}
