package app.bravorio

/** A screen that a click in the home feed opens. */
abstract class ScreenAction
