/*
 * Collects snapshot values of source and discards each one, suspending until the calling coroutine
 * is cancelled.
 */
package app.ui8

import androidx.compose.runtime.snapshotFlow
import app.gallery.IntroScreenState
import app.pager.IntroSource

internal suspend fun IntroViewModel.loadIntroScreen(source: IntroSource, state: IntroScreenState) {
    snapshotFlow { source }.collect { }
}
