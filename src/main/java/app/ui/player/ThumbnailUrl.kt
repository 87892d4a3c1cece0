package app.ui.player

/** The address a list row loads its poster from; the models already carry the thumbnail addresses (thumb_* fields), so it is the address as given. */
fun String.toThumbnailUrl(): String = this

@JvmName("thumbnailUrlOf")
fun toThumbnailUrl(url: String): String = url.toThumbnailUrl()
