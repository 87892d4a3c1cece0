/*
 * Chooses a fragment from the launching intent's action and shows it in the container, but only on
 * first creation. "ACTION_STREET" gives a MelviRelFragment bound to a city id, "ACTION_CITY" gives
 * a ComposeFragment, and any other or null action gives an empty Fragment.
 */
package tv.obteza.phone.presentation.auth.zalvirex

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.city.ComposeFragment
import app.melvirel.MelviRelFragment
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import app.ui.binding2.ActivityBaseWithContainerInflater

@AndroidEntryPoint
class SelectActivity : BaseActivity(ActivityBaseWithContainerInflater) {

    //##########################################################################
    // Lifecycle
    //##########################################################################

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            supportFragmentManager.commit(allowStateLoss = true) {
                val intentAction = intent.action
                val fragment = when (intentAction) {
                    "ACTION_STREET" -> {
                        // If the intent has no extras, requireNotNull throws
                        // IllegalArgumentException with "cityId == null". If extras exist but lack
                        // "EXTRA_CITY_ID", getInt returns 0 and no error is raised.
                        val cityId = requireNotNull(intent.extras) { "cityId == null" }.getInt("EXTRA_CITY_ID")
                        MelviRelFragment().apply {
                            arguments = Bundle().apply {
                                // The value moves from the "EXTRA_CITY_ID" intent extra to the
                                // "ARG_CITY_ID" argument, so an extra of 5 becomes an argument of
                                // 5.
                                putInt("ARG_CITY_ID", cityId)
                            }
                        }
                    }
                    "ACTION_CITY" -> {
                        ComposeFragment()
                    }
                    else -> Fragment()
                }

                replace(R.id.container, fragment)
            }
        }
    }
}
