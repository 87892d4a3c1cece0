/*
 * Holds the download quality list as a state flow and reacts to item selections: create loads the
 * list, start begins handling clicks from selections, and each selection saves the quality and
 * then reloads the list.
 */
package app.downloadsettings

import settings.model.ItemClicked
import settings.model.TabsLoading
import settings.model.TabsState
import app.base.ScopedViewModel
import app.download4.PrefsHolder
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.sentry.android.core.SentryLogcatAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.Quality

@HiltViewModel
class DownloadSettingsViewModel @Inject constructor(
    internal val settingsRepository: PrefsHolder,
): ScopedViewModel() {

    /**
     * Starts as TabsLoading until QualityItemsLoader publishes ItemsData.
     */
    val items = MutableStateFlow<TabsState>(TabsLoading)
    val itemsFlow: StateFlow<TabsState> = items

    /**
     * There is no replay or buffer, so clicks emitted before start begins collecting are dropped.
     */
    internal val selections = MutableSharedFlow<ItemClicked>()

    override fun start() {
        selections.onEach(ItemClickHandler(this)::handle).launchIn(scope)
    }

    override fun create() {
        viewModelScope.launch {
            UpdateItemsCoroutine(this@DownloadSettingsViewModel).run()
        }
    }

    /**
     * Save and reload errors are logged, not thrown, so one failure does not end the selection
     * collection started in start.
     */
    internal suspend fun selectQuality(quality: Quality) {
        try {
            withContext(Dispatchers.IO) {
                settingsRepository.saveQuality(quality.ordinal)
            }
            // The list is read again, so the chosen quality shows as selected.
            UpdateItemsCoroutine(this).run()
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "itemClicked: error", e)
        }
    }
}
