/*
 * A PackageScreenState data class holding the package info, a poster URL, the buy-button item and
 * the logged-in flag. It also holds three BaseChannelModel lists and one DescriptionTvListItem
 * list.
 */
package app.subscribe.ui

import app.model.PackageInfo
import app.packages4.BuyPackageButtonItem

internal data class Data(
    val packageInfo: PackageInfo,
    val posterUrl: String,
    val buyPackageButtonItem: BuyPackageButtonItem,
    val isUserLoggedIn: Boolean,
    val newContentListItems: List<BaseChannelModel>,
    val ekListItems: List<BaseChannelModel>,
    val tvListItems: List<BaseChannelModel>,
    val descriptionItems: List<DescriptionTvListItem>,
) : PackageScreenState
