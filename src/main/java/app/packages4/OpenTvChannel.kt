package app.packages4

/** Opens the TV channel [id]. */
data class OpenTvChannel(val id: Int) : ScreenAction
