package app.filters.fragment

import androidx.fragment.app.Fragment
import app.filters.model.FilterEffect
import items.Filtered
import tv.obteza.phone.presentation.menu.MenuActivity

/**
 * Each ShowResults effect opens MenuActivity with the effect's list and title wrapped in Filtered.
 */
internal suspend fun Fragment.MenuLaunchCollector(effect: FilterEffect) {
    when (effect) {
        is FilterEffect.ShowResults -> {
            // requireContext throws if the fragment is not attached when the effect arrives.
            val intent =
                MenuActivity.collectionIntent(
                    requireContext(),
                    Filtered(effect.list, effect.title),
                )
            startActivity(intent)
        }
    }
}
