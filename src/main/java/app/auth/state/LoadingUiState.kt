package app.auth.state

import app.verification.AuthUiState

/** The phone sign-in screen's full-screen loader. */
object LoadingUiState : AuthUiState
