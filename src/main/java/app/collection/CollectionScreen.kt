package app.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.base.ScopedViewModel
import coil.compose.AsyncImage
import items.Data
import items.Ek
import items.Loading
import items.Tv
import kotlinx.coroutines.launch

/**
 * The collection screen (source form of the compiled account.ScreenUtils.ContentScreen): the tags
 * above a grid of posters, the next page asked for at the grid's end, and the subscribe button.
 */
@Composable
fun CollectionScreen(presenter: ScopedViewModel) {
    val viewModel = presenter as SearchViewModel
    val state by viewModel.uiStateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    when (val itemState = state) {
        is Data -> {
            val gridState = rememberLazyGridState()
            // True while paging is on and the last item is in view.
            val atEnd = remember(viewModel) {
                derivedStateOf {
                    val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                    viewModel.isLoading.value && last >= gridState.layoutInfo.totalItemsCount - 1
                }
            }
            LaunchedEffect(atEnd.value) { EnabledStateCollector(atEnd, viewModel)() }
            Column(Modifier.fillMaxSize()) {
                val tags = itemState.tags
                if (!tags.isNullOrEmpty()) {
                    Text(tags.joinToString(" · "), Modifier.padding(16.dp))
                }
                LazyVerticalGrid(
                    GridCells.Adaptive(104.dp),
                    Modifier.fillMaxWidth().weight(1f),
                    gridState,
                    PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(itemState.items) { item ->
                        when (item) {
                            is Ek -> Poster(item.quadeVex.posterUrl, item.quadeVex.rating) {
                                scope.launch { CollectionEventEmitter(viewModel, item.quadeVex)() }
                            }
                            is Tv -> Poster(item.tvItem.posterUrl, null) {
                                scope.launch { ItemRemovedEmitter(viewModel, item.tvItem)() }
                            }
                        }
                    }
                }
                val actionTitle = itemState.subscribeButtonText
                if (!actionTitle.isNullOrBlank()) {
                    Button(
                        { scope.launch { viewModel.emitIdleStateCoroutine() } },
                        Modifier.fillMaxWidth().padding(16.dp).heightIn(min = 48.dp),
                    ) { Text(actionTitle) }
                }
            }
        }
        Loading -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    }
}

@Composable
private fun Poster(url: String, rating: String?, onClick: () -> Unit) {
    Box(Modifier.aspectRatio(2f / 3f).clickable(onClick = onClick)) {
        AsyncImage(url, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (rating != null) Text(rating, Modifier.align(Alignment.TopStart).padding(4.dp))
    }
}
