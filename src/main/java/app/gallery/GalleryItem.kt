package app.gallery

/** One page of the intro gallery. */
sealed interface GalleryItem
