package app.downloadsettings

import android.app.Application
import app.download4.PrefsHolder
import kotlinx.coroutines.runBlocking
import media.Quality
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import settings.model.DownloadSettingsItem
import settings.model.ItemsData
import settings.model.TabsLoading

// Download quality: the items list SD, HD and Full HD with the stored choice selected; a choice is stored by ordinal.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadSettingsViewModelTest {
    private val viewModel = DownloadSettingsViewModel(PrefsHolder(RuntimeEnvironment.getApplication()))

    private fun selected(): List<Quality> =
        ((viewModel.itemsFlow.value as ItemsData).items as List<*>).map { it as DownloadSettingsItem }.filter { it.selected }.map { it.videoQuality }

    @Test
    fun sdIsSelectedUntilAnotherQualityIsChosen() = runBlocking {
        assertEquals(TabsLoading, viewModel.itemsFlow.value)
        UpdateItemsCoroutine(viewModel).run()
        assertEquals(3, ((viewModel.itemsFlow.value as ItemsData).items).size)
        assertEquals(listOf(Quality.SD), selected())

        ItemClickHandler(viewModel).handle(settings.model.ItemClicked(Quality.FULL_HD))
        UpdateItemsCoroutine(viewModel).run()
        assertEquals(listOf(Quality.FULL_HD), selected())
        assertEquals(2, PrefsHolder(RuntimeEnvironment.getApplication()).loadSelectedIndex())
    }
}
