package app.gallery

/** What the intro screen shows. */
sealed interface IntroUiState {
    /** Nothing loaded yet. */
    object Idle : IntroUiState
}
