package app.errors

/**
 * Timer screen state; only aboutPhoneText may be null.
 */
data class Data(
    val timerText: String,
    val aboutPhoneText: String?,
    val isCodeExpired: Boolean,
    val isProgress: Boolean
) : ScreenState {
}
