/*
 * Fragment that shows the intro tour in a single Compose view rendered from IntroViewModel. The
 * base class inflates FragmentComposeBinding through the shared inflater and uses the view model
 * as its presenter. The Compose content is set only after the base onViewCreated has run.
 */
package app.ui8

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.subscription.SimilarList
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class IntroFragment : BaseLifecycleFragment(FragmentComposeBindingInflater.BINDING_INFLATER) {
    /**
     * viewModels resolves the Hilt view model lazily, so presenter and the Compose content share
     * the same instance.
     */
    private val viewModelLazy: Lazy<IntroViewModel> = viewModels<IntroViewModel>()

    override val presenter: ScopedViewModel
        get() = viewModelLazy.value

    override fun createViewJob() =
        viewModelLazy.value.screenEvents.onEach {
        }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent { SimilarList.render(viewModelLazy.value) }
    }
}
