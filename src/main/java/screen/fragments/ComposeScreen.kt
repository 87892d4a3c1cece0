package screen.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.support.UiHelper
import info.zalvirex.btv.R
import states.InitialScreenState
import theme.AppTheme
import theme.CompositionLocals
import viewmodels.ScreenViewModel

/** The blocked user's screen (moved out of ti.AppHelpers.stateScreen, in source form). */
@Composable
fun ComposeScreen(viewModel: ScreenViewModel) {
    // InitialScreenState is shown until the state source produces a value.
    val state by viewModel.state.collectAsState(InitialScreenState)
    Surface(
        modifier = Modifier.fillMaxSize(),
        shape = MaterialTheme.shapes.large,
        color = MaterialTheme.colors.background,
        contentColor = contentColorFor(MaterialTheme.colors.background),
    ) {
        ScreenBody(state, viewModel)
    }
}

/** The body (content.ScreenBody in the shrunk build, absent): laid out as the integrity block screen, a title and a close button. */
@Composable
private fun ScreenBody(state: Any, viewModel: ScreenViewModel) = AppTheme.ProvideTheme(null, null, null, null) {
    if (state == InitialScreenState) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            Column(modifier = Modifier.align(Alignment.Center)) {
                Text(
                    text = stringResource(R.string.blocked_user_title),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = CompositionLocals.colorsLocal.current.primaryText,
                    textAlign = TextAlign.Center,
                    style = CompositionLocals.typographyLocal.current.title,
                )
                UiHelper.DownloadControlButton(
                    modifier = Modifier.padding(top = 64.dp).fillMaxWidth(),
                    text = stringResource(R.string.close_app),
                    onClick = viewModel::onCloseClicked,
                )
            }
        }
    }
}
