/*
 * Hosts the package list. The fragment inflates a ComposeView through ComposeBindingInflater, sets
 * the drawer page title and renders PackageScreen backed by a Hilt-provided PackageViewModel. The
 * same view model serves as the base class presenter. Its events flow is collected in
 * createViewJob, which turns each PackageSelectedEvent into a PackageActivity launch.
 */
package app.packages2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.drawer.BaseDrawerActivity
import app.packages3.PackageSelectedEvent
import app.navigation.createScreenIntent
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.phone.presentation.packagescreen.PackageActivity

@AndroidEntryPoint
internal class PackageListFragment : BaseLifecycleFragment(ComposeBindingInflater) {

    /**
     * Returns the same instance as viewModel, so the lazy viewModels() lookup runs only on first
     * access.
     */
    override val presenter: ScopedViewModel get() = viewModel

    private val viewModel: PackageViewModel by viewModels()

    /**
     * Each PackageSelectedEvent opens PackageActivity for its appNumber; the job lives in the fragment's
     * lifecycleScope, not the view's.
     */
    override fun createViewJob(): Job {
        return viewModel.events.onEach { event ->
            when (event) {
                is PackageSelectedEvent -> {
                    val itemNumber = event.appNumber
                    val context = requireContext()
                    startActivity(
                        createScreenIntent(context, PackageActivity::class.java, "ACTION_PACKAGE", "EXTRA_PACKAGE_ID", itemNumber)
                            .putExtra("EXTRA_PREVIOUS_SCREEN", "из списка пакетов")
                            .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
                    )
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.buys)

        (binding as FragmentComposeBinding).composeView.setContent {
            PackageScreen(
                viewM = viewModel
            )
        }
    }

}
