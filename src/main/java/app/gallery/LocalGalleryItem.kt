package app.gallery

import androidx.annotation.DrawableRes

/** A bundled slide; isBlur blurs the picture. */
data class LocalGalleryItem(@DrawableRes val drawable: Int, val isBlur: Boolean) : GalleryItem
