/*
 * Screen state with timer text, optional phone text and two flags.
 */
package app.errors

data class TimerState(
    val timerText: String,
    val aboutPhoneText: String?,
    val isCodeExpired: Boolean,
    val isProgress: Boolean
) : ScreenState {
}
