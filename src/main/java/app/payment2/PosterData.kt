/*
 * A payment type holding a poster URL, button text and package metadata. toString prints it as
 * Data(...).
 */
package app.payment2

import app.model.PackageMetadata

data class PosterData(
    val posterUrl: String,
    val payButtonText: String,
    val ekPackageMetadata: PackageMetadata,
) : PaymentType() {
    override fun toString() =
        "Data(posterUrl=$posterUrl, payButtonText=$payButtonText, ekPackageMetadata=$ekPackageMetadata)"
}
