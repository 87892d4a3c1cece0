/*
 * Display data for one package row, with its purchase status and the metadata it was built from.
 */
package app.packages3

import app.model.PackageMetadata

data class PackageItem(
    val title: String,
    val description: String,
    val payText: String,
    val posterUrl: String,
    val purchaseStatus: PurchaseStatus,
    val ekPackageMetadata: PackageMetadata,
)
