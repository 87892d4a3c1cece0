package auth

import app.verification.AuthUiState

/** The phone form: busy while the SMS is requested; the provider-user checkbox and the social buttons as the settings allow. */
data class ContinueUiState(
    val isLoading: Boolean,
    val showAgreement: Boolean,
    val showSocialLogin: Boolean,
    val showGoogleLogin: Boolean,
) : AuthUiState
