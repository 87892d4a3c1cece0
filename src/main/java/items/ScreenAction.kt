package items

/** A screen that a collection list opens, or its closing. */
interface ScreenAction
