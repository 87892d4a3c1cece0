package unsubscribe

/** The survey before its first step is loaded (the view model's initial state). */
object UnsubscribeLoading : UnsubscribeState
