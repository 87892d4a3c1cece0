package app.subscribe.ui

/**
 * State of the promo package screen before its package has loaded.
 */
object InitialState
