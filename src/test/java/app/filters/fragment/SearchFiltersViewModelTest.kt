package app.filters.fragment

import android.os.Looper
import app.di.Injector
import app.download4.SessionRepository
import app.filters.model.FilterEffect
import app.model.FilterGroup
import filter.FilterClicked
import filter.FilterData
import filter.FilterItem2
import filter.FilterListItem
import filter.RemoveFilter
import filter.ResultsCount
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.time.Duration

/** Ticking a genre on the filters screen counts the backend's titles of it and opens them as the results. */
@RunWith(RobolectricTestRunner::class)
class SearchFiltersViewModelTest {
    @Test
    fun genreFilterFindsTheTitlesOfThatGenre() = runBlocking {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val repository = Injector.get(SessionRepository::class.java)
        val viewModel = SearchFiltersViewModel(repository)
        viewModel.create()
        viewModel.resume()
        waitFor { viewModel.filterRequests.subscriptionCount.value.takeIf { it > 0 } }
        val groups = waitFor { (viewModel.filterState.value as? FilterData)?.filterGroups }!!
        val drama = groups.flatMap { ((it as FilterListItem).items as List<FilterItem2>) }.first { it.filter.title == "Драма" }

        viewModel.filterRequests.emit(FilterClicked(drama.copy(filter = drama.filter.withSelected(true))))
        val count = waitFor { viewModel.loadingState.value as? ResultsCount }!!
        assertEquals(2, count.count)

        val shown = async(start = CoroutineStart.UNDISPATCHED) { viewModel.filterEvents.first() }
        viewModel.filterRequests.emit(RemoveFilter(count.count))
        val effect = shown.await() as FilterEffect.ShowResults
        val titles = repository.searchByFilters(effect.list as List<FilterGroup>).ekMetadata.map { it.ekTitle }
        server.stop()
        assertEquals(setOf("Северный маршрут", "Тихая гавань"), titles.toSet())
    }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            read()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
