package api

import util.retry

class ChannelPackageRequest(
    private val repository: TvRepository,
    private val channelId: Int,
) {
    /**
     * The bound reference is made once, so every retry attempt reuses one PackageByChannelRequest.
     */
    suspend operator fun invoke() = retry(PackageByChannelRequest(repository, channelId)::invoke)
}
