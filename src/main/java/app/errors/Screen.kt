package app.errors

/** What the user does on the SMS code screen. */
interface ScreenAction

/** One-off things the SMS code screen tells its view. */
interface ScreenEvent

/** What the SMS code screen shows. */
interface ScreenState
