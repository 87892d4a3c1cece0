/*
 * Turns each ScreenAction from the collection screen into navigation. OpenTvScreen and
 * OpenBravoRio both start ContentScaleActivity with their own action string and an id extra, and
 * both tag the previous screen with the same Russian label. ScreenClosed finishes the host
 * activity with RESULT_OK.
 */
package app.collection

import android.app.Activity
import android.content.Intent
import items.ScreenAction
import items.OpenBravoRio
import items.OpenTvScreen
import items.ScreenClosed
import tv.obteza.phone.presentation.content.ContentScaleActivity

class ContentNavigationHandler(private val fragment: CollectionFragment) {
    suspend operator fun invoke(event: ScreenAction) {
            when (event) {

                is OpenTvScreen -> {
                    val intent = Intent(fragment.requireContext(), ContentScaleActivity::class.java).apply  {
                        action = "ACTION_TV"
                        putExtra("EXTRA_STREAM_ID", event.streamId)
                        putExtra("EXTRA_PREVIOUS_SCREEN", "из списка ЕК")
                    }
                    fragment.startActivity(intent)
                }


                is OpenBravoRio -> {
                    val intent = Intent(fragment.requireContext(), ContentScaleActivity::class.java).apply  {
                        action = "ACTION_EK"
                        putExtra("EXTRA_CONTENT_ID", event.ekId)
                        putExtra("EXTRA_PREVIOUS_SCREEN", "из списка ЕК")
                        // Only the OpenBravoRio launch sets EXTRA_IS_WELCOME, and always to false.
                        putExtra("EXTRA_IS_WELCOME", false)
                    }
                    fragment.startActivity(intent)
                }

                ScreenClosed -> {
                    val activity = fragment.requireActivity()
                    // The result is set before finish so that the caller of this activity receives
                    // RESULT_OK.
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }


}
