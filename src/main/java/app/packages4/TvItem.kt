/*
 * TV row item: a stream id and its poster URL.
 */
package app.packages4

data class TvItem(
    val streamId: Int,
    val posterUrl: String
)
