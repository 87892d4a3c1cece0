/*
 * Emits a SeekEvent, with progress as its position and duration passed through unchanged.
 */
package app.playback2

import episode.state.SeekEvent

suspend fun emitSeekCoroutine(playerPresenter: PlayerPresenter, progress: Int, duration: Int) {
    playerPresenter.actions.emit(
        SeekEvent(
            position = progress,
            duration = duration,
        )
    )
}
