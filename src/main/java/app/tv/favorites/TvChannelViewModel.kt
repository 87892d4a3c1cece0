/*
 * Backs the TV channel screen: a counter in reloads drives the channel list, and each bump
 * restarts ChannelListLoader. create hooks the three click flows to handler objects that receive
 * this view model, and asks for a first load. start reads the favourite and HD switches and
 * reports them to the UI through events. Favourite changes run on the IO dispatcher and bump the
 * counter whether they succeed or fail, then emit a message or an error event.
 */
package app.tv.favorites

import account.MediaHelper.Companion.invokeSuspendSafely as runSafely
import action2.InitFavoriteSwitch
import action2.InitHdSwitch
import action2.ShowErrorEvent
import action2.ShowMessage
import action2.UiAction
import adapter.BaseViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FavoriteFlagsParams
import app.analytics.ScreenEventTwo
import app.device.DeviceConnectHelper
import app.download4.DataRepository
import app.download4.SyncHelper
import app.episodes2.SendTvUseCase
import app.tvstream.ui.TvStreamItem
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import preferences.SharedHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TvChannelViewModel(
    val profileRepository: DataRepository,
    val tvRepository: SyncHelper,
    val sendVideoHelper: SendTvUseCase,
    val deviceConnectHelper: DeviceConnectHelper,
    private val tvStreamClickedFlow: Flow<TvStreamItem>,
    private val favoriteClickedFlow: Flow<Pair<TvStreamItem, Boolean>>,
    private val sendToDeviceClickedFlow: Flow<TvStreamItem>,
) : BaseViewModel() {

    /**
     * -1 means no channel waits for a device; SendTvHandler sets it when there is a device to
     * pick, DeviceSelectHandler sends it.
     */
    var currentChannelId: Int = -1
    /**
     * Has no replay or buffer, so anything emitted while nothing collects events is dropped.
     */
    private val _events = MutableSharedFlow<UiAction>()
    val events = _events
    var isFavorite = false
    var isHdSelected: Boolean = false
    /** Each change loads the channel list again (favourites, the two switches). */
    private val reloads = MutableStateFlow(0)

    override fun create() {
        viewModelScope.launch {
            syncFavorites()
        }
        // Logs the switches as they stand now; both stay false until the two load methods have
        // run.
        ScreenEventTwo.logEvent(
            "Телеэфир_Экран_Открыл",
            params = FavoriteFlagsParams(isFavorite, isHdSelected, null)
        )

        // A new handler is built for every click, and each subscription lives as long as
        // viewModelScope.
        tvStreamClickedFlow
            .onEach { EmitFavoriteEvent(this)(it) }
            .launchIn(viewModelScope)

        favoriteClickedFlow
            .onEach { FavoriteToggleHandler(this)(it) }
            .launchIn(viewModelScope)

        sendToDeviceClickedFlow
            .onEach { SendTvHandler(this)(it) }
            .launchIn(viewModelScope)

    }

    override fun start() {
        viewModelScope.launch {
            // Each load is wrapped on its own, and the favourite switch is read before the HD one.
            runSafely { loadFavoriteSelectorState() }
            runSafely { loadHdSelectorState() }
        }
    }

    override val itemsFlow get() = observeChannels()

    /**
     * flatMapLatest cancels a loader that is still running when a new counter value arrives, so
     * only the newest load reaches the UI. A new collector gets the current value and loads at
     * once.
     */
    fun observeChannels() = reloads.flatMapLatest {
        flow { ChannelListLoader(this@TvChannelViewModel).load(this) }
    }

    fun observeState() = flow {
        emit(profileRepository.refresh())
    }

    suspend fun syncFavorites() {
        // StateFlow skips a value equal to the current one, and incrementing always gives a new
        // value (3 becomes 4), so every call triggers a reload.
        reloads.value++
    }

    /** Stores both switches and loads the list again with them. */
    suspend fun applySelectorState() {
        // Both switches are stored before the reload is requested.
        SaveFavoriteSelectorState(this)()
        SaveHdSelectorState(this)()
        syncFavorites()
    }

    suspend fun addToFavorite(channelId: Int) = try {
        withContext(Dispatchers.IO) {
            tvRepository.addFavoriteChannel(channelId)
        }
        // The reload is requested before the success message is emitted.
        syncFavorites()
        _events.emit(ShowMessage(R.string.add_favorite_channel))
    } catch (t: Throwable) {
        SentryLogcatAdapter.d(tag, "addToFavorite: error", t)
        // Reloads on failure too, so the list is refreshed whatever the outcome.
        syncFavorites()
        _events.emit(ShowErrorEvent("Не получилось добавить в избранное"))
    }

    suspend fun removeFromFavorite(channelId: Int) = try {
        withContext(Dispatchers.IO) {
            tvRepository.removeFavoriteChannel(channelId)
        }
        syncFavorites()
        _events.emit(ShowMessage(R.string.remove_favorite_channel))
    } catch (t: Throwable) {
        SentryLogcatAdapter.d(tag, "removeFromFavorite: error", t)
        syncFavorites()
        _events.emit(ShowErrorEvent("Не получилось удалить из избранного"))
    }

    //Избранное
    suspend fun loadFavoriteSelectorState() {
        // Passes false with the key; the event then sets the UI switch to the value that was read.
        isFavorite = SharedHelpers.runInBackground(tvRepository.context, false, "TV_FAVORITE_SELECTOR_STATE")
        _events.emit(InitFavoriteSwitch(isFavorite))
    }

    suspend fun loadHdSelectorState() {
        isHdSelected = SharedHelpers.runInBackground(tvRepository.context, false, "TV_HD_SELECTOR_STATE")
        _events.emit(InitHdSwitch(isHdSelected))
    }
}
