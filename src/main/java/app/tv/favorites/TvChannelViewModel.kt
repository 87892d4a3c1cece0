package app.tv.favorites

import account.SharedHelpers
import account.runSafely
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
import app.download4.ProfileRepository2
import app.download4.TvRepository
import app.episodes2.SendTvUseCase
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TvChannelViewModel(
    private val profileRepository: ProfileRepository2,
    private val tvRepository: TvRepository,
    private val sendVideoHelper: SendTvUseCase,
    private val deviceConnectHelper: DeviceConnectHelper,
    private val tvStreamClickedFlow: Flow<Int>,
    private val favoriteClickedFlow: Flow<Pair<Int, Boolean>>,
    private val sendToDeviceClickedFlow: Flow<Int>,
) : BaseViewModel() {

    /**
     * -1 means no channel has been picked yet; only a stream click sets it.
     */
    private var selectedTvId: Int = -1
    /**
     * No replay, so an event emitted while nothing collects is lost; the switches get their state
     * only while the screen observes.
     */
    private val _events = MutableSharedFlow<UiAction>()
    val events = _events
    var isFavorite = false
    var isHdSelected: Boolean = false

    override fun subscribeToEvents() {
        viewModelScope.launch {
            syncFavorites()
        }
        // Logs whatever the flags hold now; both stay false until refresh has loaded the stored
        // selector states.
        ScreenEventTwo.logEvent(
            "Телеэфир_Экран_Открыл",
            params = FavoriteFlagsParams(isFavorite, isHdSelected, null)
        )

        tvStreamClickedFlow
            .onEach { channelId -> selectedTvId = channelId }
            .launchIn(viewModelScope)

        // The Boolean is the channel's current state, so true means it is already a favorite and
        // this click removes it.
        favoriteClickedFlow
            .onEach { (channelId, isChannelFavorite) ->
                if (isChannelFavorite) removeFromFavorite(channelId) else addToFavorite(channelId)
            }
            .launchIn(viewModelScope)

        sendToDeviceClickedFlow
            .onEach { channelId -> sendVideoHelper.sendTv(channelId, deviceConnectHelper) }
            .launchIn(viewModelScope)

    }

    override fun refresh() {
        viewModelScope.launch {
            // Each load gets its own runSafely call, so the two loads are guarded separately.
            runSafely { loadFavoriteSelectorState() }
            runSafely { loadHdSelectorState() }
        }
    }

    /**
     * Emits a single snapshot; later changes to the channels are not pushed.
     */
    override fun observeChannels() = flow {
        emit(tvRepository.getChannels())
    }

    override fun observeState() = flow {
        emit(profileRepository.getProfile())
    }

    private suspend fun addToFavorite(channelId: Int) = try {
        withContext(Dispatchers.IO) {
            tvRepository.addFavoriteChannel(channelId)
        }
        syncFavorites()
        _events.emit(ShowMessage(R.string.add_favorite_channel))
    } catch (t: Throwable) {
        SentryLogcatAdapter.d(tag, "addToFavorite: error", t)
        syncFavorites()
        _events.emit(ShowErrorEvent("Не получилось добавить в избранное"))
    }

    private suspend fun removeFromFavorite(channelId: Int) = try {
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
    private suspend fun loadFavoriteSelectorState() {
        isFavorite = SharedHelpers.runInBackground(tvRepository.context, false, "TV_FAVORITE_SELECTOR_STATE")
        _events.emit(InitFavoriteSwitch(isFavorite))
    }

    private suspend fun loadHdSelectorState() {
        isHdSelected = SharedHelpers.runInBackground(tvRepository.context, false, "TV_HD_SELECTOR_STATE")
        _events.emit(InitHdSwitch(isHdSelected))
    }
}
