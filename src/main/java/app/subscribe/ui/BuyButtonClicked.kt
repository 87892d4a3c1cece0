/*
 * A PackageEvent data class holding one PackageInfo, compared by value.
 */
package app.subscribe.ui

import app.model.PackageInfo

internal data class BuyButtonClicked(val packageInfo: PackageInfo) : PackageEvent
