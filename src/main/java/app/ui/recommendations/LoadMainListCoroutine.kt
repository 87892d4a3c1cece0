/*
 * Loads the first recommendations page and sets the list id that later page loads read, so it must
 * run before them. It refreshes the "Main" channel, takes the first entry of type "list", stores
 * its id and emits the mapped items.
 */
package app.ui.recommendations

import app.errors.NoContentException
import kotlinx.coroutines.flow.FlowCollector
import listitem.BaseListItem

class LoadMainListCoroutine(
    private val viewModel: RecommendationFeed
) {

    suspend operator fun invoke(parent: FlowCollector<List<BaseListItem>>) {
        val repository = viewModel.recommendationsRepository
        repository.refreshChannel("Main")
        val listId = repository.fetchChannel("Main")
            .firstOrNull { it.type == "list" }?.id ?: -1
        viewModel.listId = listId
        val results = repository.fetchChannelById(listId, null)
        if (results.isEmpty()) throw NoContentException()
        parent.emit(viewModel.showItems(results))
    }

}
