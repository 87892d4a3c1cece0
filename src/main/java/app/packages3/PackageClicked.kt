/*
 * Event carrying the metadata of the package the user clicked.
 */
package app.packages3

import app.model.PackageMetadata

data class PackageClicked(
    val ekPackageMetadata: PackageMetadata,
)
