/*
 * Sends a load or playback error to the presenter's retry-or-fail handling.
 */
package app.player3

internal suspend fun reportError(presenter: VideoPlayerPresenter, error: Throwable) {
    presenter.handleError(error)
}
