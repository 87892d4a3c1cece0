/*
 * Event carrying the pager position and the gallery item that became selected.
 */
package app.gallery

data class PageSelected(
    val position: Int,
    val item: GalleryItem
) : PagerEvent
