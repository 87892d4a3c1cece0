/*
 * Hands a captured throwable to the presenter's handleError when the step runs.
 */
package app.playback2

class HandleErrorStep(
    private val session: PlayerPresenter,
    private val e: Throwable
) {

    suspend operator fun invoke() {
        session.handleError(e)
    }
}
