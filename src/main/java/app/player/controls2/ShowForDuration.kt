/*
 * Sets visible true, waits 3000 ms, then clears it; cancellation skips clearing.
 */
package app.player.controls2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

suspend fun ShowForDuration(visible: MutableState<Boolean>) {
    visible.value = true
    delay(3000L)
    visible.value = false
}
