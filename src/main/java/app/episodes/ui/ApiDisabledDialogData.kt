/*
 * Wraps one message string as dialog data, compared by value as a data class.
 */
package app.episodes.ui

data class ApiDisabledDialogData(
    val message: String
)
