/*
 * Converts the model filter groups into their REST form and posts them, with the text query, to
 * listEkByFilter. The result is returned as a FilteredEkBlock. The request always carries a null
 * cursor, so no paging position is passed from one call to the next.
 */
package api

import app.data.mapper.toEpisodeCallbackModel
import api.ApiException
import app.model.FilterGroup
import app.model.FilteredEkBlock
import tv.obteza.data.models.rest.FilterGroupRest
import tv.obteza.data.models.rest.FilterRest
import tv.obteza.data.models.rest.ListEkByFilterRequest

suspend fun listEkByFilterCall(
    repository: SearchRepository,
    filters: List<FilterGroup>,
    filterQuery: String
): FilteredEkBlock {
    // Every group and item is converted in its original order. isSelected is sent with each, so
    // unselected filters are still sent.
    val filterGroups = filters.map { group ->
        FilterGroupRest(
            title = group.title,
            id = group.id,
            items = group.items.map { filter ->
                FilterRest(
                    value = filter.value,
                    id = filter.id,
                    title = filter.title,
                    isSelected = filter.isSelected,
                    rules = filter.rules,
                    value2 = filter.value2
                )
            }
        )
    }
    
    // The whole group list goes in one request; an empty filters list still sends the query with
    // an empty filter list.
    val response = repository.searchService.listEkByFilter(
        ListEkByFilterRequest(filter = filterGroups, cursor = null, query = filterQuery)
    )
    
    if (response.isSuccess) {
        // A successful response with a null body throws NullPointerException at !! before the
        // mapper runs.
        return response.response!!.toEpisodeCallbackModel()
    } else {
        // The code falls back to 0 when the response carries none, so callers can't tell a missing
        // code from a zero.
        throw ApiException(error = response.error, code = response.code ?: 0)
    }
}
