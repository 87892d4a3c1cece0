/*
 * Submits a rating for one content item and returns nothing on success.
 */
package api

import api.ApiException

class RateContentCoroutine(private val service: ApiServices, private val contentId: Int, private val score: Int?, private val rateType: Int) {
    suspend operator fun invoke() {
        val response = service.recommendationService.rate(contentId, score, rateType)
        // A failed response throws ApiException, with code 0 when the response carries none.
        if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0)
        response.response!!
    }
}
