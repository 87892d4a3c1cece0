/*
 * Turns feed events into UI actions for the host fragment: EkOpened starts ContentScaleActivity
 * for the item's id, and Rated shows a thank-you message on the fragment's view.
 */
package app.ui.recommendations

import androidx.fragment.app.Fragment
import app.melvirel.UiUtils
import intents.IntentBuilder
import app.ui.recommendations.event.EkOpened
import app.ui.recommendations.event.Rated
import app.ui.recommendations.event.RecommendationEvent
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.content.ContentScaleActivity

class RecommendationEventHandler(
    private val fragment: Fragment
) {

    suspend fun handle(event: RecommendationEvent) = when (event) {
        is EkOpened -> {
            // requireContext throws if the fragment is detached when the event arrives. The
            // previous-screen extra reuses the literal that EkClickCoroutine sends with its
            // analytics event.
            val intent = IntentBuilder.build(
                fragment.requireContext(),
                ContentScaleActivity::class.java,
                "ACTION_EK",
                "EXTRA_CONTENT_ID",
                event.id
            )
                .putExtra("EXTRA_PREVIOUS_SCREEN", "из рекомендаций")
                .putExtra("EXTRA_IS_WELCOME", false)
            fragment.startActivity(intent)
        }

        is Rated -> UiUtils.showMessage(fragment.view, R.string.thank_for_rate)
    }
}
