/*
 * Banner state for an active download, with text, title, poster, progress and preparing flag.
 */
package app.download3

data class Loading(
    val downloadText: String,
    val episodeText: String?,
    val posterUrl: String?,
    val progress: Float?,
    val isPreparing: Boolean
) : UiState
