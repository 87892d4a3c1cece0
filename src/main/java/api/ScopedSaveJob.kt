/*
 * Runs TrailerEpisode for the owner and id through retryWithDefaults.
 */
package api

import account.retryWithDefaults

class ScopedSaveJob(
    private val owner: PaymentRepository,
    private val id: Int
) {
    suspend operator fun invoke() = retryWithDefaults(TrailerEpisode(owner, id))
}
