/*
 * Builds MainViewModel instances for a ViewModelProvider and passes its five constructor arguments
 * through unchanged.
 */
package app.cardbinding

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lambda.Config
import app.metrica.MetricaReporter
import app.router.CommandQueueHolder
import app.store.ReducerStore

class MainViewModelFactory(
    private val application: Application,
    private val store: ReducerStore,
    private val navigator: CommandQueueHolder,
    private val config: Config,
    private val metrica: MetricaReporter
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a request for exactly MainViewModel passes this check; any other class gives null,
        // which is then cast to T.
        return modelClass.takeIf {
            it == MainViewModel::class.java
        }?.let {
            MainViewModel(
                application,
                store,
                navigator,
                config,
                metrica
            )
        } as T
    }
}
