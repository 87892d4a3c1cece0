package app.errors

/** What the user does on the SMS code screen. */
interface ScreenAction

/** Asks for a new code: the screen goes back to the phone entry. */
object ResendCodeEvent : ScreenAction

/** The code timed out: a new SMS is requested in place. */
object TimeoutEvent : ScreenAction

/** One-off things the SMS code screen tells its view. */
interface ScreenEvent

/** Tells the view to go back to the phone entry. */
object ResendRequest : ScreenEvent

/** What the SMS code screen shows. */
interface ScreenState {
    /** Nothing loaded yet. */
    object Initial : ScreenState
}
