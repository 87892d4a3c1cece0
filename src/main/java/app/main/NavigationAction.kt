package app.main

import android.content.Intent
import app.ui.common.PackageViewModel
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
    private enum class Kind { BILLING }

    constructor(viewModel: PackageViewModel, packageId: Int) : this(viewModel, Kind.BILLING, packageId)

    override fun invoke() {
        when (kind) {
            // Billing stays on the current screen and only notifies the view model.
            Kind.BILLING -> (target as PackageViewModel).onPackageSelected(packageId)
        }
    }
}
