package ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

/** The scroll state and modifier of the account screen (moved out of app.subscription's merged Subscription.kt). */
@Composable
fun rememberSubscriptionState(): ScrollState = rememberSaveable(saver = ScrollState.Saver) {
    ScrollState(initial = 0)
}

fun Modifier.applyScrollState(
    scrollState: ScrollState,
): Modifier = verticalScroll(scrollState)
