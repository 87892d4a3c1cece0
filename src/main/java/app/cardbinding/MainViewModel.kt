/*
 * Exposes whether the card-binding screen is still loading, and handles back navigation for it.
 * The store is told to initialize when the view model is created and to search when it is cleared.
 * The mediator follows two store streams and recomputes one flag from both whenever either
 * changes. The back action gives an embedded auth fragment the first chance to consume it before a
 * back command is queued.
 */
package app.cardbinding

import android.app.Application
import androidx.lifecycle.map
import app.dispatch2.ProxyHolder
import app.lambda.Config
import app.livedata.ErrorMediator
import app.metrica.MetricaReporter
import app.model.Payload
import app.navigation.NavCommandBack
import app.router.CommandQueueHolder
import app.store.ReducerStore
import app.ui.effect.Initialize
import app.ui.effect.Search
import app.util2.CommonUtils
import info.zalvirex.btv.R
import payment.ui.BaseAuthFragment

class MainViewModel(
    application: Application,
    private val store: ReducerStore,
    private val navigator: CommandQueueHolder,
    private val config: Config,
    private val metrica: MetricaReporter
) : ApplicationViewModel(application) {
    init {
        // This runs before the mediator below is built, because Kotlin runs init blocks and
        // property initializers in declaration order.
        store.dispatch(Initialize)
    }

    val mediator = ErrorMediator(1).apply {
        // Recomputes the loading flag whenever either state source changes
        val update: (Boolean) -> Unit = { value = isLoading() }
        store.state.apply {
            addSource(first.map { !it.loaded }, update)
            addSource(second.map { !it.ready }, update)
        }
        // The mediator starts at false until a source emits and the update lambda replaces it with
        // isLoading().
        value = false
    }

    @JvmField
    var state: Payload? = null

    /**
     * Null on either side counts as loading. For example, loaded=false with ready=true gives true;
     * only loaded=true with ready=true gives false.
     */
    fun isLoading(): Boolean = !(store.state.first.value?.loaded == true &&
            store.state.second.value?.ready == true)

    /**
     * Throws IllegalArgumentException while state has not been assigned.
     */
    fun getState(): Payload = requireNotNull(state)

    fun showPayScreen() {
        val holder = navigator.holder as ProxyHolder?
        if (holder != null) {
            // If the fragment in that container reports it handled back, nothing is queued.
            if ((holder.supportFragmentManager2.findFragmentById(R.id.yandexpay_container) as? BaseAuthFragment)?.shouldHandleBack() == true) return
        }
        // This is reached when there is no holder or no matching fragment, or when the fragment
        // declines.
        navigator.enqueue(CommonUtils.singletonListOf(NavCommandBack))
    }


    override fun onCleared() {
        // This is sent before super.onCleared() runs.
        store.dispatch(Search)
        super.onCleared()
    }
}
