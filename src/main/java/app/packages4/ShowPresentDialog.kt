package app.packages4

/** Offers the present that comes with a single package. */
object ShowPresentDialog : ScreenAction
