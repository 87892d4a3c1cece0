package app.player2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler

/** The EK browser player's screen (absent in the shrunk build): a spinner until the release's URL is opened in the browser. */
@Composable
fun PlayerScreen(viewModel: TopicModel, onClose: () -> Unit, isFree: Boolean) {
    val url by viewModel.url.collectAsState()
    val uriHandler = LocalUriHandler.current
    BackHandler(onBack = onClose)
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
    LaunchedEffect(url) {
        val page = url ?: return@LaunchedEffect
        uriHandler.openUri(page)
        viewModel.collectState()
    }
}
