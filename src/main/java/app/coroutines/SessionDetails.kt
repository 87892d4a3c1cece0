package app.coroutines

/**
 * Details of the current session.
 *
 * @param sessionId ID of the session.
 */
data class SessionDetails(val sessionId: String)
