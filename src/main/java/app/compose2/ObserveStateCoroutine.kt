package app.compose2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the remaining-plan loading off the main thread.
suspend fun UnsubscribeViewModel.observeState() {
    // Dispatchers.Default keeps loadRemainingPlan off the caller's thread; returns once it
    // finishes.
    withContext(Dispatchers.Default) {
        loadRemainingPlan()
    }
}
