package auth

import app.verification.AuthUiState

/** Before the sign-in settings are loaded: nothing below the header. */
object InitialUiState : AuthUiState
