package app.episodes.ui

/**
 * What the content card's view model asks its screen to do (open a screen, show a dialog, set the
 * title); the screen's effect collector handles each kind.
 */
interface ScreenAction
