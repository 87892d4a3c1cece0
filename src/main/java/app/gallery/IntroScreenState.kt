package app.gallery

/** The slides to page through. */
data class IntroScreenState(val items: List<GalleryItem>) : IntroUiState
