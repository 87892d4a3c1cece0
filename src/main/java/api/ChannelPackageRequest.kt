/*
 * Runs PackageByChannelRequest for a channel inside retryWithDefaults, which sets the retry
 * behaviour.
 */
package api

import account.retryWithDefaults

class ChannelPackageRequest(
    private val repository: TvRepository,
    private val channelId: Int,
) {
    suspend operator fun invoke() = retryWithDefaults(PackageByChannelRequest(repository, channelId)::invoke)
}
