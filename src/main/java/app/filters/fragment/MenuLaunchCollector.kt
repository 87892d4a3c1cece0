/*
 * Turns a ShowResults effect into a MenuActivity launch with action ACTION_COLLECTION and a
 * Filtered extra built from the effect's list and title. Any other effect falls through the when
 * and does nothing.
 */
package app.filters.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import app.filters.model.FilterEffect
import app.model.FilterGroup
import items.Filtered
import tv.obteza.phone.presentation.menu.MenuActivity

internal suspend fun Fragment.MenuLaunchCollector(effect: FilterEffect) {
    when (effect) {
        is FilterEffect.ShowResults -> {
            val intent =
                Intent(requireContext(), MenuActivity::class.java)
                    .setAction("ACTION_COLLECTION")
                    .putExtra("EXTRA_COLLECTION_TYPE", Filtered(effect.list as List<FilterGroup>, effect.title))
            startActivity(intent)
        }
    }
}
