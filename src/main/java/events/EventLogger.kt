package events

/**
 * The analytics logger that the bank-return screens name before reporting an error.
 */
object EventLogger {
    const val tag = "EventLogger"
}
