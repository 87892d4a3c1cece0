package app.paywall2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.tv.payment.PayButtonState
import app.tv.payment.SkipStateInitial
import app.ui.support.UiHelper
import coil.compose.AsyncImage
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.ThemeAccessors

/**
 * The image pay wall (source form of app.melvirel.UiUtils.renderSkipContent): the poster, a close
 * (skip) button at the top end, the pay button and, when [PayButtonState.showAuthButton], the
 * "has account" link; a spinner until the package is loaded.
 */
@Composable
fun PaywallFlipBoxScreen(viewModel: PaywallViewModel) {
    val value by viewModel.stateView.collectAsState(SkipStateInitial)
    val scope = rememberCoroutineScope()
    val state = value
    if (state is PayButtonState) {
        Box(Modifier.fillMaxSize()) {
            AsyncImage(state.posterUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            Image(
                painterResource(R.drawable.ic_baseline_close_42),
                "Skip",
                Modifier.align(Alignment.TopEnd).padding(top = 10.dp, end = 10.dp).clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.16f))
                    .clickable { scope.launch { StartAuthCollector(viewModel)() } }
                    .padding(10.dp).alpha(0.5f),
                colorFilter = ColorFilter.tint(Color.White, BlendMode.SrcIn)
            )
            Column(
                Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp).align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                UiHelper.DownloadControlButton(Modifier.fillMaxWidth(), state.payButtonText) {
                    scope.launch { PurchaseCollector(viewModel, state)() }
                }
                if (state.showAuthButton) {
                    TextButton(
                        onClick = { scope.launch { CancelRequestCollector(viewModel)() } },
                        Modifier.padding(top = 8.dp).fillMaxWidth()
                    ) {
                        Text(stringResource(R.string.has_account), color = ThemeAccessors.colors.primaryUrlText)
                    }
                }
            }
        }
    } else {
        Box(Modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = ThemeAccessors.colors.accent)
        }
    }
}
