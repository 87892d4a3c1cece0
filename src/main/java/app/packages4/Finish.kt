package app.packages4

/** Closes the package page with RESULT_OK. */
object Finish : ScreenAction
