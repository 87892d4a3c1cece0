/*
 * Screen action that opens the cancel paywall for the given package metadata.
 */
package app.packages4

import app.model.PackageMetadata

data class OpenCancelPayWall(val ekPackageMetadata: PackageMetadata) : ScreenAction
