/*
 * Package event carrying the package whose buy button was clicked.
 */
package app.packages4

import app.model.PackageInfo

data class BuyButtonClicked(val packageInfo: PackageInfo) : PackageEvent
