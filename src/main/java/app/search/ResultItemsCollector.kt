/*
 * Builds one SearchHintItem per view model result, stamped with the current hint text and scale
 * values, and emits that list once; the fields are read when collect runs.
 */
package app.search

import normedex.SearchHintItem
import kotlinx.coroutines.flow.FlowCollector

internal class ResultItemsCollector(private val viewModel: SearchViewModel) {
    suspend fun collect(collector: FlowCollector<List<SearchHintItem>>) {
        val fc = collector
        val viewModel = this.viewModel
        val results = viewModel.results.map { item ->
            SearchHintItem(item, viewModel.hintText, viewModel.scaleX, viewModel.scaleY)
        }
        fc.emit(results)
    }
}
