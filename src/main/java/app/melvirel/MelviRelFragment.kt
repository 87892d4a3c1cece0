/*
 * Hosts city search in a Compose view: onCreate copies the city id from the arguments into the
 * view model, onViewCreated renders StreetSelector with that view model, and navigation emissions
 * of CloseActivityEvent finish the host activity.
 */
package app.melvirel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import info.zalvirex.btv.databinding.FragmentComposeBinding
import cityevents.CloseActivityEvent
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Compose-based city selection screen; the selected city id is read from [ARG_CITY_ID]. */
@AndroidEntryPoint
class MelviRelFragment :
  BaseLifecycleFragment(ComposeBindingInflater) {
  override val presenter: CitySearchViewModel by viewModels()

  /**
   * The returned job collects navigation on lifecycleScope; when the fragment has no activity,
   * finish is skipped.
   */
  override fun createViewJob(): Job =
      presenter.navigation
        .onEach {
          when (it) {
            CloseActivityEvent -> activity?.finish()
          }
        }
        .launchIn(lifecycleScope)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = this.arguments
    if (args != null) {
      // Bundle.getInt yields 0 when the key is absent, so an argument bundle without ARG_CITY_ID
      // sets selLocId to 0.
      presenter.selLocId = args.getInt(ARG_CITY_ID)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding as FragmentComposeBinding).composeView.setContent { StreetSelector(presenter) }
  }

  companion object {
    const val ARG_CITY_ID = "ARG_CITY_ID"
  }
}
