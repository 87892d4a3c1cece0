package app.episodes.ui

/** The content card's trailer button. */
object TrailerClicked : ClickAction
