/*
 * Opens a deep link and closes without an exit animation. onCreate runs the base setup through
 * inject, then hands the launching intent to DeepLinkViewModel.handleDeepLink. createJob collects
 * the view model's actionFlow in lifecycleScope and passes each emitted action to
 * DeepLinkActionHandler, so collection is tied to the activity's lifecycle.
 */
package tv.obteza.phone.service.deeplinking.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ScopedActivity
import app.base.ScopedViewModel
import app.deeplink.DeepLinkActionHandler
import app.deeplink.DeepLinkViewModel
import app.deeplink.LaunchBindingInflater
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DeepLinkingActivity : ScopedActivity(LaunchBindingInflater) {
    private val viewModel = viewModels<DeepLinkViewModel>()

    override fun finish() {
        // Zero for both animations closes the activity with no exit transition.
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun getViewModel(): ScopedViewModel {
        return viewModel.value
    }

    override fun createJob(): Job {
        return viewModel.value.actionFlow.onEach { DeepLinkActionHandler(it) }.launchIn(lifecycleScope)
    }

    fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        inject(savedInstanceState)
        viewModel.value.handleDeepLink(intent)
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
