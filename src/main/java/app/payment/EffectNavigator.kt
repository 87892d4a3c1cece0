/*
 * Turns one navigation Destination into an action on the CardPayBottomSheet. OpenBrowserScreen
 * starts a browser intent, while the bank-pay, SBP bank app and 3-DS destinations go to the
 * sheet's activity-result launchers. Any other Destination throws NoWhenBranchMatchedException.
 * navigate must run while the sheet is attached, because requireContext and requireActivity throw
 * otherwise.
 */
package app.payment

import account.BrowserIntent
import info.zalvirex.btv.R
import payment.screen.Destination
import payment.screen.Open3ds
import payment.screen.OpenBankPayScreen
import payment.screen.OpenBrowserScreen
import payment.screen.OpenSbpBankApp
import tv.obteza.phone.presentation.browser.BrowserActivity

class EffectNavigator (private val effect: Destination,
                                             private val viewModel:CardPayBottomSheet){

    fun navigate()  {
        val destination = effect
        if (destination is OpenBrowserScreen) {
            val url = destination.url
            val context = viewModel.requireContext()
            viewModel.startActivity(BrowserIntent.createBrowserIntent(context, url, null))
        }else if (destination is OpenBankPayScreen) {
            viewModel.tinkoffPayLauncher.launch(
                Pair(
                    destination.url,
                    destination.bankPayType
                )
            )
            // Replaces the default transition with no animation for the screen just launched; the
            // SBP and 3-DS branches do the same after their launches.
            viewModel.requireActivity().overridePendingTransition(
                R.anim.activity_no_animation,
                R.anim.activity_no_animation
            )
        }else if (destination is OpenSbpBankApp){
            viewModel.thirdPartyLauncher.launch(
                Pair(destination.url,destination.bank)
            )

            viewModel.requireActivity().overridePendingTransition(
                R.anim.activity_no_animation,
                R.anim.activity_no_animation
            )

        }else if (destination is Open3ds){
            viewModel.cardLauncher.launch(destination.url)
            viewModel.requireActivity()
                .overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )

        }
        else {  throw (NoWhenBranchMatchedException())}
    }
}
