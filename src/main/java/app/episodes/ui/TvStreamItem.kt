/*
 * Flat record of a stream id, a title and a poster URL, compared by value.
 */
package app.episodes.ui

data class TvStreamItem(val streamId: Int, val title: String, val posterUrl: String)
