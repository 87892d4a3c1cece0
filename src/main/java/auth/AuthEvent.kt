package auth

/** What AuthViewModel tells the phone sign-in screen (AuthFragment) to do: OpenVerifyScreen, OpenNextStep. */
interface AuthEvent {
    object Loading : AuthEvent
    object Preview : AuthEvent
}
