package app.player2

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalUriHandler

/** The EK browser player's screen (absent in the shrunk build): opens the release's URL in the browser once loaded; it draws nothing. */
@Composable
fun PlayerScreen(viewModel: TopicModel, onClose: () -> Unit, isFree: Boolean) {
    val url by viewModel.url.collectAsState()
    val uriHandler = LocalUriHandler.current
    BackHandler(onBack = onClose)
    LaunchedEffect(url) {
        val page = url ?: return@LaunchedEffect
        uriHandler.openUri(page)
        viewModel.collectState()
    }
}
