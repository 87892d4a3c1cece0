/*
 * Emits ContinueClickedContinuation on screenState, with no lookup or logging first.
 */
package app.tvshows

suspend fun ShowViewModel.emitIdleStateJob() {
    screenState.emit(ContinueClickedContinuation)
}
