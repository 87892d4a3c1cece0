package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buttons.PrimaryButton
import app.common.LoadingScreen
import app.errors.ScreenState
import app.errors.TimerState
import app.header.ScreenHeader
import app.insets.screenInsetsPadding
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.ThemeAccessors

/**
 * The SMS code form (VerificationFragment); it stood in the merged AuthScreenKt. The header's back
 * asks for another phone (ResendCodeEvent); once the code expired, "send code" asks for a new SMS.
 */
@Composable
fun CodeVerificationScreen(viewModel: SmsVerificationViewModel) {
    val uiState by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val codeState = remember { mutableStateOf("") }
    val codeCompleteState = remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().screenInsetsPadding()) {
        ScreenHeader(stringResource(R.string.app_name)) { scope.launch { viewModel.resendCodeCoroutine() } }
        when (val state = uiState) {
            is TimerState -> Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                Text(
                    text = state.aboutPhoneText.orEmpty(),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
                    color = ThemeAccessors.colors.primaryText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = stringResource(R.string.enter_code),
                    modifier = Modifier.padding(start = 24.dp, top = 30.dp, end = 24.dp).fillMaxWidth(),
                    color = ThemeAccessors.colors.primaryText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // Code input is disabled while in progress or while the send-code button is shown.
                SmsCodeField(
                    Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                    !state.isProgress && !state.isCodeExpired,
                    { codeState.value = it },
                    { codeCompleteState.value = it },
                    { if (codeCompleteState.value) scope.launch { viewModel.submitCodeRetryCoroutine(codeState) } },
                )
                val buttonModifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth()
                if (state.isCodeExpired) {
                    PrimaryButton(buttonModifier, stringResource(R.string.send_code), true, state.isProgress) {
                        scope.launch { viewModel.actionCoroutine() }
                    }
                } else {
                    // The enter button is enabled only once the input reports a complete code.
                    PrimaryButton(buttonModifier, stringResource(R.string.enter_text), codeCompleteState.value, state.isProgress) {
                        scope.launch { viewModel.submitCodeCoroutine(codeState) }
                    }
                }
                Text(
                    text = state.timerText,
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
                    color = ThemeAccessors.colors.primaryText.copy(alpha = 0.67f),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center,
                )
            }
            ScreenState.Initial -> LoadingScreen()
            else -> {}
        }
    }
}
