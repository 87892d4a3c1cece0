package app.payment2

import app.model.PackageMetadata

/**
 * Payment event
 * @property ekPackageMetadata metadata of the package
 */
data class PayButtonClicked(
    val ekPackageMetadata: PackageMetadata
)
