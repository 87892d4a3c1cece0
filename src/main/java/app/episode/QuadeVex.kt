/*
 * Data class pairing an ekId and poster URL with an optional sticker URL and rating.
 */
package app.episode

data class QuadeVex(
    val ekId: Int,
    val posterUrl: String,
    val stickerUrl: String?,
    val rating: String?,
)
