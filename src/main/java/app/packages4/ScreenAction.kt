package app.packages4

/**
 * A one-off action the package screen's view model sends to its fragment.
 */
interface ScreenAction
