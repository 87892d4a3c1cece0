/*
 * Turns each UiEvent into an action on the hosting fragment: a toolbar title, the present dialog,
 * a purchase launch, or a jump to the main or auth screen. Only the dialog branch switches
 * threads; the other branches run on the caller's dispatcher.
 */
package app.promo

import android.content.Intent
import app.di.IntentFactory
import app.subscribe.ui.OpenMainScreen
import app.subscribe.ui.SetTitle
import app.subscribe.ui.ShowSubscribePackage
import app.subscribe.ui.ShowPresentDialog
import app.subscribe.ui.UiEvent
import app.subscribe.ui.OpenAuth
import app.billing.BuyPackage
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity

internal class PromoEffectHandler(
    private val fragment: ProxyHostFragment
) {

    suspend fun handle(event: UiEvent) {
        when (event) {
            is SetTitle -> {
                // The safe cast means the title is silently dropped when the host activity is not
                // a PackageActivity.
                val actvity = fragment.requireActivity() as? PackageActivity
                actvity?.setToolbarTitle(event.title)
            }

            is ShowPresentDialog -> {
                // Dialogs work with views, so this branch runs on Dispatchers.Main whatever
                // dispatcher the caller uses.
                withContext(Dispatchers.Main) {
                    PresentDialogShower(fragment).show()
                }
            }

            is ShowSubscribePackage -> {
                fragment.resultLauncher.launch(BuyPackage(
                    packageId = event.packageId,
                    storeType = event.storeType,
                    buyFrom = event.buyFrom
                ))
                // If the fragment is already detached, activity is null and the no-animation
                // transition is skipped, but the purchase has still launched.
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }

            is OpenMainScreen -> {

                val main = IntentFactory.createMainIntent(
                    context = fragment.requireContext(),
                    giftMessage = event.giftMessage,
                    okkoCode = event.okkoCode,
                )
                // Assigning here replaces any flags IntentFactory set; CLEAR_TASK together with
                // NEW_TASK makes the main screen the only entry in the task, so back cannot return
                // here.
                main.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_NO_ANIMATION

                fragment.startActivity(main)
            }

            is OpenAuth -> {
                fragment.startActivity(Intent(fragment.requireContext(), DefaultAuthActivity::class.java))
            }
        }
    }
}
