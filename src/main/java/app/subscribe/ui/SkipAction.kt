package app.subscribe.ui

/**
 * Action sent when the user skips the promo package; the view model answers it with afterSkip.
 */
object SkipAction
