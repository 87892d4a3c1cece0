/*
 * A PackageEvent data class holding one PackageInfo, compared by value.
 */
package app.subscribe.ui

import app.model.PackageInfo

internal data class SkipClicked(val packageInfo: PackageInfo) : PackageEvent
