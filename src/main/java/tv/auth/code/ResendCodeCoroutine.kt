package tv.auth.code

import kotlinx.coroutines.Dispatchers

// Runs the same UI step as AuthEvent.Loading on the main thread.
internal suspend fun resendCodeCoroutine(fragment: TvCodeFragment) {
    // Only shows the loading state; no code is requested here.
    kotlinx.coroutines.withContext(Dispatchers.Main) { loadingCoroutine(fragment) }
}
