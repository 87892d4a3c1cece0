/*
 * Turns a clicked-package request into a selection event carrying the package id; input of any
 * other type throws.
 */
package app.packages2

import app.packages3.PackageClicked
import app.packages3.PackageSelectedEvent

internal class SendStatusEvent(
    private val viewModel: PackageViewModel
) {
    suspend operator fun invoke(event: Any) {
        val clicked = event as? PackageClicked ?: throw NoWhenBranchMatchedException()
        viewModel.events.emit(PackageSelectedEvent(clicked.ekPackageMetadata.id))
    }
}
