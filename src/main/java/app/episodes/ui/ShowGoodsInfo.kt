package app.episodes.ui

/** Shows the text about the title's goods (the content card's goods info). */
internal data class ShowGoodsInfo(val info: String) : ScreenAction
