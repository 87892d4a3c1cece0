package app.subscribe.ui

import androidx.compose.ui.text.AnnotatedString
import app.episode.QuadeVex
import app.model.PackageInfo
import app.packages4.BuyPackageButtonItem
import app.packages4.TvItem

/** The promo package screen once its package has loaded: the package, its poster, buy button, collections and description. */
data class PackageScreenData(
    val packageData: PackageInfo,
    val bgImgUrl: String,
    val buyPackageButtonItem: BuyPackageButtonItem,
    val toSubStatusButtonVisible: Boolean,
    val topCollections: List<QuadeVex>,
    val content: List<QuadeVex>,
    val content2: List<TvItem>,
    val packageAccordion: List<AnnotatedString>,
)
