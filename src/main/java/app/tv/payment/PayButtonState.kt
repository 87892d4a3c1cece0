/*
 * PaymentState holding the poster URL, the pay button label, the package metadata and whether to
 * show the auth button.
 */
package app.tv.payment

import app.model.PackageMetadata

data class PayButtonState(
    val posterUrl: String,
    val payButtonText: String,
    val ekPackageMetadata: PackageMetadata,
    val showAuthButton: Boolean
) : PaymentState
