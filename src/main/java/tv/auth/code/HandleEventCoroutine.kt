/*
 * Turns each AuthEvent from the view model into a UI step on the TV code screen.
 */
package tv.auth.code

import android.util.Log
import authevent.AuthEvent
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers

// Coroutine: handleEvent
internal suspend fun handleEventCoroutine(event: AuthEvent, fragment: TvCodeFragment) {
    when (event) {
        AuthEvent.Loading -> {
            // The UI steps switch to the main thread before they touch views.
            kotlinx.coroutines.withContext(Dispatchers.Main) { loadingCoroutine(fragment) }
        }
        AuthEvent.Submit -> {
            kotlinx.coroutines.withContext(Dispatchers.Main) { clearCodeCoroutine(fragment) }
        }
        AuthEvent.Success -> {
            kotlinx.coroutines.withContext(Dispatchers.Main) { successCoroutine(fragment) }
        }
        is AuthEvent.Error -> {
            // The Snackbar is shown only when the fragment's view exists. Otherwise the message is
            // only logged.
            fragment.view?.let { view ->
                Snackbar.make(view, event.message, Snackbar.LENGTH_LONG).show()
            } ?: Log.d("MessageUtils", "showMessage: root view is null")
        }
    }
}
