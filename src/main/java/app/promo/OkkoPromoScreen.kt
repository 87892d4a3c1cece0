package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.autosize.FontSizeRange
import app.progress.LoadingIndicator
import app.promo.OkkoPromoViewModel
import app.promo.model.OkkoPromoState
import app.text.AutoResizeText
import app.theme.AppTheme
import info.zalvirex.btv.R
import kotlinx.coroutines.launch

/** The partner promo screen (moved out of app/ui7/QueueDrainObserver.kt, whose file crashes the Kotlin compiler). */
object OkkoPromoScreen {
        @Composable
        fun promoContent(viewModel: OkkoPromoViewModel) {
            val uiState = viewModel.state.collectAsState()
            val scope = rememberCoroutineScope()
            val scrollState = rememberScrollState()
            // `Empty` draws nothing and `Loading` shows only the indicator. The promo layout
            // appears only for `Content`.
            when (val state = uiState.value) {
                is OkkoPromoState.Content -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        Image(
                            painter = painterResource(2131231399),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                        // The column scrolls so that, when the text does not fit, it can still be
                        // reached while the background image stays fixed behind it.
                        Column(
                            modifier = Modifier
                                .statusBarsPadding()
                                .navigationBarsPadding()
                                .fillMaxSize()
                                .verticalScroll(scrollState)
                                .padding(start = 56.dp, top = 24.dp, end = 56.dp, bottom = 56.dp),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = stringResource(R.string.okko_promo_title_start),
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.White,
                                fontSize = 28.sp,
                                textAlign = TextAlign.Center
                            )
                            Text(
                                text = stringResource(R.string.okko_promo_title_end),
                                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                                color = Color.White,
                                fontSize = 30.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            Row(
                                modifier = Modifier
                                    .padding(top = 58.dp)
                                    .fillMaxWidth()
                                    .clip(AppTheme.shapes.medium)
                                    .background(Color.White)
                                    .clickable { scope.launch { viewModel.copyPromoCode(state.promoCode) } }
                                    .padding(horizontal = 18.dp, vertical = 18.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // `weight(1f)` gives the code whatever width the copy icon leaves
                                // over. The text then shrinks between 28 sp and 10 sp to fit in
                                // that width.
                                AutoResizeText(
                                    state.promoCode,
                                    FontSizeRange(10.sp, 28.sp),
                                    Modifier.fillMaxWidth().weight(1f),
                                    Color.Black,
                                    textAlign = TextAlign.Center
                                )
                                Image(
                                    painter = painterResource(R.drawable.ic_copy),
                                    contentDescription = "Copy",
                                    modifier = Modifier.padding(start = 10.dp).size(27.dp),
                                    colorFilter = ColorFilter.tint(Color.Black)
                                )
                            }
                            Text(
                                text = stringResource(R.string.okko_promo_instruction_title),
                                modifier = Modifier.fillMaxWidth().padding(top = 56.dp),
                                color = Color(0xFFFFCD39),
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                            ClickableText(
                                text = state.instruction,
                                modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
                                style = TextStyle.Default.copy(
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    textAlign = TextAlign.Center
                                ),
                                onClick = { offset ->
                                    scope.launch { viewModel.onInstructionClicked(state.instruction, offset) }
                                }
                            )
                            Text(
                                text = stringResource(R.string.okko_promo_instruction_footer),
                                modifier = Modifier.fillMaxWidth().padding(top = 56.dp),
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Medium,
                                textAlign = TextAlign.Center
                            )
                        }
                        // Declared after the column, so it is drawn above it and gets touches
                        // first in the top-end corner.
                        Box(
                            modifier = Modifier
                                .systemBarsPadding()
                                .padding(top = 10.dp, end = 8.dp)
                                .align(Alignment.TopEnd)
                                .size(56.dp)
                                .clip(CircleShape)
                                .clickable { scope.launch { viewModel.onCloseClicked() } }
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_baseline_close_42),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.Center).size(32.dp),
                                alpha = 0.5f,
                                colorFilter = ColorFilter.tint(Color.White)
                            )
                        }
                    }
                }
                OkkoPromoState.Empty -> {}
                OkkoPromoState.Loading -> LoadingIndicator()
            }
        }
}
