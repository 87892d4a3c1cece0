package app.episodes.ui

// ####################  Single action  ####################
internal data class OpenEkPlayerScreen(val ekId:Int, val epId:Int, val type: String) : ScreenAction
