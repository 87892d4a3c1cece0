/*
 * Wraps one paged, filtered abons call on the auth service as a callable object, built with all
 * its arguments up front.
 */
package api

import app.data.mapper.toAbon
import app.network.ResponseMapper
import tv.obteza.data.models.rest.GetAbonsResponse

class AbonsRequest(
    private val repository: AuthRepository,
    private val pageNumber: Int,
    private val pageSize: Int,
    private val query: String,
    private val sortOrder: String,
) {
    /**
     * Paging, query and sort values go straight to getAbons, and ResponseMapper.map receives the
     * raw response along with GetAbonsResponse::toAbon.
     */
    suspend operator fun invoke() = ResponseMapper.map(
        response = repository.authService.getAbons(
            pageNumber = pageNumber,
            pageSize = pageSize,
            query = query,
            sortOrder = sortOrder,
        ),
        mapper = GetAbonsResponse::toAbon,
    )
}
