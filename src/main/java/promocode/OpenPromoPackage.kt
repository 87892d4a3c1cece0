package promocode

import android.content.Intent
import tv.obteza.phone.presentation.packagescreen.PackageActivity

/** Kind PROMO of app.main.NavigationAction, moved out: opens the package an accepted code gave. */
class OpenPromoPackage(private val target: PromoCodeFragment, private val packageId: Int) : () -> Unit {
    override fun invoke() {
        target.run {
                startActivity(
                    Intent(requireContext(), PackageActivity::class.java)
                        .setAction("ACTION_PACKAGE")
                        .putExtra("EXTRA_PACKAGE_ID", packageId)
                        .putExtra("EXTRA_PREVIOUS_SCREEN", "из промо кода")
                        .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", false)
                )
                // Closing the host activity keeps back navigation from returning to the promo code
                // screen. It is skipped if the fragment is already detached.
                activity?.finish()
        }
    }
}
