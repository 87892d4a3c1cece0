/*
 * Banner state for paused downloads when nothing is actively loading.
 */
package app.download3

data class Paused(val progress: Float?) : UiState
