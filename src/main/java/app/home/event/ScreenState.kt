package app.home.event

/**
 * The host settings screen's state: ScreenData once loaded, this companion before.
 */
interface ScreenState {
    companion object Loading : ScreenState
}
