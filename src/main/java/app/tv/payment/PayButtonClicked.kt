/*
 * PaymentEvent carrying the PackageMetadata for a pay button click.
 */
package app.tv.payment

import app.model.PackageMetadata

data class PayButtonClicked(val ekPackageMetadata: PackageMetadata) : PaymentEvent
