package app.main

import android.content.Intent
import app.ui.common.PackageViewModel
import promocode.PromoCodeFragment
import tv.obteza.phone.presentation.packagescreen.PackageActivity

/**
 * Click action for a package: opens the package screen from the promo code screen
 * (the main screen's kind is [OpenPackageAction]), or hands the package id to the view model.
 */
class NavigationAction private constructor(
    private val target: Any,
    private val kind: Kind,
    private val packageId: Int,
) : () -> Unit {

    /**
     * Kind records which constructor built the action, so the casts in invoke always match the
     * target's real type.
     */
    private enum class Kind { PROMO, BILLING }

    constructor(fragment: PromoCodeFragment, packageId: Int) : this(fragment, Kind.PROMO, packageId)

    constructor(viewModel: PackageViewModel, packageId: Int) : this(viewModel, Kind.BILLING, packageId)

    override fun invoke() {
        when (kind) {
            Kind.PROMO -> (target as PromoCodeFragment).run {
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
            // Billing stays on the current screen and only notifies the view model.
            Kind.BILLING -> (target as PackageViewModel).onPackageSelected(packageId)
        }
    }
}
