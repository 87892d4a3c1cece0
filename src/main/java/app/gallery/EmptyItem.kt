package app.gallery

/** The blank page after the last slide; reaching it ends the tour. */
object EmptyItem : GalleryItem
