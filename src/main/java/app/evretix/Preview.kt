/*
 * Cards UI state holding a button text and a preview text.
 */
package app.evretix

data class Preview(val buttonText: String,
                   val previewText: String) : CardsUiState
