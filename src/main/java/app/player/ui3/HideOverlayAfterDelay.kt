package app.player.ui3

import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/* Shows the overlay, then hides it after 3 s */
suspend fun CoroutineScope.HideOverlayAfterDelay(visible: MutableState<Boolean>) {
    visible.value = true
    // If the coroutine is cancelled during this delay, the next line never runs and the overlay
    // stays visible.
    delay(3000L)
    visible.value = false
}
