/*
 * Emits null into the view model's continueMessageState, suspending until the emit completes.
 */
package favorites

suspend fun SeasonsRefreshCoroutine(viewModel: ContentViewModel) {
    viewModel.continueMessageState.emit(null)
}
