package screen

import app.screen.ScreenState

/** Shows or hides the billing screen's progress bar. */
data class LoadingScreenState(val isLoading: Boolean) : ScreenState
