package app.screen

/** What the Google Play billing screen shows: loading, or closing with a result. */
interface ScreenState
