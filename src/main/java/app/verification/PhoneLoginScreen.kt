package app.verification

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.state.LoadingUiState
import app.buttons.PrimaryButton
import app.checkbox.AgreementCheckbox
import app.common.LoadingScreen
import app.header.ScreenHeader
import app.insets.screenInsetsPadding
import app.phoneinput.PhoneNumberField
import auth.ContinueUiState
import auth.InitialUiState
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.ThemeAccessors

/** The phone sign-in screen (AuthFragment); it stood in the merged AppUiUtils. */
@Composable
fun PhoneLoginScreen(viewModel: AuthViewModel) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    var phone by remember { mutableStateOf("") }
    // Agreement starts checked, and the phone number starts invalid until the field
    // reports otherwise.
    var isAgreed by remember { mutableStateOf(true) }
    var isPhoneValid by remember { mutableStateOf(false) }

    Column(modifier = Modifier.fillMaxSize().screenInsetsPadding()) {
        ScreenHeader(title = stringResource(R.string.app_name))
        when (val current = state) {
            is ContinueUiState -> {
                Icons.Filled.AddCircle
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                    Text(
                        text = stringResource(R.string.enter_phone_number),
                        modifier = Modifier.padding(start = 24.dp, top = 30.dp, end = 24.dp).fillMaxWidth(),
                        color = ThemeAccessors.colors.primaryText,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    PhoneNumberField(
                        Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
                        !current.isLoading,
                        { phone = it },
                        { isPhoneValid = it },
                        {
                            // The keyboard action submits only a valid number. The button
                            // itself is enabled by the same flag.
                            if (isPhoneValid) {
                                scope.launch { viewModel.login(phone, isAgreed) }
                            }
                        },
                    )
                    PrimaryButton(
                        Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp).fillMaxWidth(),
                        stringResource(R.string.continue_text),
                        isPhoneValid,
                        current.isLoading,
                        onClick = { scope.launch { viewModel.login(phone, isAgreed) } },
                    )
                    if (current.showAgreement) {
                        Row(
                            modifier = Modifier.padding(start = 24.dp, top = 34.dp, end = 24.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Text(
                                text = stringResource(R.string.i_am_zalvirex_user),
                                modifier = Modifier.align(Alignment.CenterVertically),
                                color = ThemeAccessors.colors.primaryText,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Center,
                            )
                            AgreementCheckbox(
                                Modifier.padding(start = 30.dp),
                                isAgreed,
                                !current.isLoading,
                                { isAgreed = it },
                            )
                        }
                    }
                    if (current.showSocialLogin) {
                        Text(
                            text = stringResource(R.string.login_from_social),
                            modifier = Modifier.padding(start = 24.dp, top = 30.dp, end = 24.dp).fillMaxWidth(),
                            color = ThemeAccessors.colors.primaryText,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                        )
                        Row(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                                .padding(start = 24.dp, top = 16.dp, end = 24.dp)
                        ) {
                            Box(
                                modifier = Modifier.clip(CircleShape)
                                    .size(56.dp)
                                    .background(Color(0xFF5281B7))
                                    .then(
                                        if (current.isLoading) {
                                            Modifier
                                        } else {
                                            Modifier.clickable { scope.launch { viewModel.loginWithVk() } }
                                        }
                                    )
                            ) {
                                Image(
                                    painterResource(R.drawable.ic_vk),
                                    null,
                                    Modifier.align(Alignment.Center).size(24.dp),
                                )
                            }
                            if (current.showGoogleLogin) {
                                Box(
                                    modifier = Modifier.padding(start = 24.dp)
                                        .clip(CircleShape)
                                        .size(56.dp)
                                        .background(Color.White)
                                        .then(
                                            if (current.isLoading) {
                                                Modifier
                                            } else {
                                                Modifier.clickable { scope.launch { viewModel.loginWithGoogle() } }
                                            }
                                        )
                                ) {
                                    Image(
                                        painterResource(R.drawable.ic_google),
                                        null,
                                        Modifier.align(Alignment.Center).size(24.dp),
                                    )
                                }
                            }
                        }
                    }
                }
            }
            LoadingUiState -> {
                LoadingScreen()
            }
            // The initial state draws nothing below the header.
            InitialUiState -> {}
        }
    }
}
