package app.verification

/** What the phone sign-in screen (PhoneLoginScreen) shows: InitialUiState, LoadingUiState or ContinueUiState. */
interface AuthUiState
