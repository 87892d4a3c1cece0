package app.packages4

/** Opens the content card of the title [id]. */
data class OpenEkContent(val id: Int) : ScreenAction
