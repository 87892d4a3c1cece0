/*
 * Requests a release channel for one content item and maps the response through ResponseMapper
 * with an ErrorMapperLambda.
 */
package api

import app.network.ResponseMapper

class ReleaseChannelCoroutine(private val releaseRepository: ReleaseRepository, private val contentId: Int, private val token: String?, private val locale: String?, private val channel: String?, private val extra: String?) {
    suspend operator fun invoke(): Any? {
        // The page is fixed at 0, the device argument at the literal PHONE, and the last two
        // arguments at null.
        val response = releaseRepository.releaseService.getReleaseChannel(contentId, 0, token, "PHONE", locale, channel, extra, null, null)
        return ResponseMapper.mapResponse(response, ErrorMapperLambda(14))
    }
}
