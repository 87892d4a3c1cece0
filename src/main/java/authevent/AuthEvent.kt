package authevent

/** What TvCodeViewModel tells the TV sign-in screen (TvCodeFragment): handled in handleEventCoroutine. */
sealed interface AuthEvent {
    object Loading : AuthEvent
    object Submit : AuthEvent
    object Success : AuthEvent
    data class Error(val message: String) : AuthEvent
}
