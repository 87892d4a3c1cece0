package episode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** The episode player's overlay (absent in the shrunk build): a progress indicator when asked for, else nothing over the video. */
@Composable
fun ContentPlaceholder(isLoadMoreIndicatorVisible: Boolean) {
    if (isLoadMoreIndicatorVisible) {
        Box(modifier = Modifier.fillMaxSize()) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
    }
}
