/*
 * Invoking it suspends on the holder's release repository refresh and returns its result.
 */
package download

class ContinueClickedContinuation(
    private val holder: ReleaseRepositoryHolder
) {
    suspend operator fun invoke() = holder.releaseRepository.refresh()
}
