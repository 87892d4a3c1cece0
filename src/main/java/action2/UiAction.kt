package action2

/** An event of the TV tab's view model for its fragment. */
interface UiAction
