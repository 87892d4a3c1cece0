/*
 * Gallery item that shows a poster by URL, with the continue button off unless requested.
 */
package app.gallery

data class RemoteImage(val posterUrl: String, val showContinueButton: Boolean = false) : GalleryItem
