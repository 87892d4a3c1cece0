package app.collection

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.Injector
import info.zalvirex.btv.R
import items.Collection2
import items.Data
import items.Ek
import items.Filtered
import items.Reload
import app.download4.ArchiveStore
import app.download4.ChannelRepository
import app.download4.DeviceStore
import app.download4.SessionRepository
import app.download4.SessionStore
import kotlinx.coroutines.runBlocking
import testsupport.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.signIn

/** The free tab's collection (as the tab switch creates it) shows the seeded collection's titles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionFragmentTest {
    @Test
    fun freeTabShowsTheSeededCollection() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = CollectionFragment().apply {
            arguments = Bundle().apply { putParcelable("ARG_COLLECTION_TYPE", Collection2(1722, "Бесплатно", null)) }
        }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val viewModel = ViewModelProvider(fragment)[SearchViewModel::class.java]
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.uiState.value is Data) break
            Thread.sleep(50)
        }
        // Composed again with the loaded state (the activity recreated, the view model kept).
        val shown = controller.recreate().get().supportFragmentManager.fragments.single()
        shadowOf(Looper.getMainLooper()).idle()
        val all = nodes(shown.requireView())
        val texts = all.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        server.stop()
        assertEquals(listOf(3), (viewModel.uiState.value as Data).items.map { (it as Ek).quadeVex.ekId })
        assertTrue(texts.toString(), texts.contains("6.9"))
        // A poster's click opens its content card once (the activity was paused and resumed above).
        all.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        val started = shadowOf(shown.requireActivity())
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (started.peekNextStartedActivity() != null) break
            Thread.sleep(50)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, started.nextStartedActivity.getIntExtra("EXTRA_CONTENT_ID", 0))
        assertEquals(null, started.nextStartedActivity)
    }

    @Test
    fun filteredListEndsPagingAfterItsOnlyPage() = runBlocking {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        val sessions = Injector.get(SessionRepository::class.java)
        sessions.syncFilters()
        val drama = sessions.getFilterGroups().map { group -> group.copy(items = group.items.map { it.withSelected(it.title == "Драма") }) }
        val viewModel = SearchViewModel(Injector.get(ChannelRepository::class.java), Injector.get(SessionStore::class.java), sessions,
            Injector.get(ArchiveStore::class.java), Injector.get(DeviceStore::class.java)).apply { collectionType = Filtered(drama, "Результаты") }
        viewModel.create()
        viewModel.resume()
        waitFor { viewModel.uiState.value is Data && viewModel.clickChannel.subscriptionCount.value > 0 }
        // The grid's end asks for the next page: the list keeps its two titles and asks for no further page.
        viewModel.clickChannel.emit(Reload)
        waitFor { !viewModel.isLoading.value }
        Thread.sleep(500)
        server.stop()
        assertEquals(false, viewModel.isLoading.value)
        assertEquals(2, (viewModel.uiState.value as Data).items.size)
    }
}
