/*
 * Loads one page of a release and turns the response into a Release through ReleaseMapper.
 */
package api

import app.network.ResponseMapper

class ReleaseLoadCoroutine(private val releaseRepository: ReleaseRepository, private val contentId: Int, private val page: Int, private val token: String?, private val locale: String?, private val isTrial: Boolean?, private val channel: String?, private val extra: String?) {
    suspend operator fun invoke(): Any {
        val response = releaseRepository.releaseService.getRelease(contentId, page, token, "PHONE", locale, null, isTrial, channel, extra)
        // ReleaseMapper receives the page number as its second argument and passes it on as the
        // Release channel id. For example, page 2 yields a Release whose channel field is 2.
        return ResponseMapper.mapResponse(response, ReleaseMapper(contentId, page))
    }
}
