package app.verification

/** What the phone sign-in screen asks of AuthViewModel: continue with the phone (auth.ContinueClicked), or a Google or VK token. */
interface AuthEvent {
    data class GoogleAuth(val token: String?) : AuthEvent
    data class VkAuth(val token: String?) : AuthEvent
}
