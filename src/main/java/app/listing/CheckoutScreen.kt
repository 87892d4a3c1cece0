package app.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.buttons.PrimaryButton
import app.payment2.PaymentIdle
import app.payment2.PosterData
import coil.compose.AsyncImage
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.ThemeAccessors

// The cancel-paywall checkout screen, moved out of AppUiUtils (ResultStateScreen there).
@Composable
fun CheckoutScreen(viewModel: CheckoutViewModel) {
    // PaymentIdle is shown until the flow emits its first value.
    val state by viewModel.state.collectAsState(PaymentIdle)
    val scope = rememberCoroutineScope()
    when (val current = state) {
        is PosterData -> {
            Box(modifier = Modifier.fillMaxSize()) {
                AsyncImage(current.posterUrl, null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                Box(
                    modifier = Modifier.padding(top = 38.dp, end = 8.dp)
                        .align(Alignment.TopEnd)
                        .size(56.dp)
                        .clip(CircleShape)
                        .clickable { scope.launch { EmitInitialEvent(viewModel)(this) } }
                ) {
                    Image(
                        painterResource(R.drawable.ic_baseline_close_42),
                        null,
                        Modifier.align(Alignment.Center).size(32.dp),
                        alpha = 0.5f,
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                        .align(Alignment.BottomCenter)
                ) {
                    PrimaryButton(
                        Modifier.fillMaxWidth(),
                        current.payButtonText,
                        true,
                        false,
                        onClick = { scope.launch { EmitEventWithPayload(viewModel, current)(this) } },
                    )
                }
            }
        }
        PaymentIdle -> {
            Box(modifier = Modifier.fillMaxSize()) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeAccessors.colors.primaryText,
                )
            }
        }
    }
}
