package app.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.gallery.EmptyItem
import app.gallery.IntroScreenState
import app.gallery.LocalGalleryItem
import app.gallery.PageSelected
import app.gallery.RemoteImage
import app.ui8.IntroViewModel
import coil.compose.AsyncImage

/** The intro tour: the posters in a pager; each page shown is reported to the view model. */
object SimilarList {
    @Composable
    fun render(viewModel: IntroViewModel) {
        val state by viewModel.uiState.collectAsState()
        val items = (state as? IntroScreenState)?.items ?: return
        val pagerState = rememberPagerState { items.size }
        LaunchedEffect(items) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                viewModel.navigationEvents.emit(PageSelected(page, items[page]))
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (val item = items[page]) {
                is RemoteImage -> AsyncImage(
                    model = item.posterUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize().testTag("poster"),
                )
                is LocalGalleryItem -> Image(
                    painter = painterResource(item.drawable),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize().testTag("poster")
                        .then(if (item.isBlur) Modifier.blur(16.dp) else Modifier),
                )
                EmptyItem -> Box(Modifier.fillMaxSize())
            }
        }
    }
}
