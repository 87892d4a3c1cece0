package account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import contact.ContactData
import contact.ContactIdle
import contact.ContactLoading
import controls.LinkButton
import app.ui.helpers2.ConfirmDialog
import info.zalvirex.btv.R
import app.common.LoadingScreen
import theme.ThemeAccessors
import ui.applyScrollState
import ui.rememberSubscriptionState
import app.buttons.PrimaryButton

/** The account screen (moved out of MediaHelper, where R8 had merged it; ScreenContent calls it here). */
@Composable
fun ProfileScreen(viewModel: AccountViewModel) {
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val scrollState = rememberSubscriptionState()
    val dialogVisible by viewModel.dialogVisible.collectAsState()
    val showDeleteDialog = remember { mutableStateOf(false) }

    val currentState = state
    when (currentState) {
        is ContactData -> {
            // Because remember has no key, a later state with a different email does not
            // overwrite the text being edited.
            var email by remember { mutableStateOf(currentState.email) }
            var emailValid by remember { mutableStateOf(true) }
            // This is recomputed on every recomposition. It is false when the input is
            // invalid or equals the stored email, which disables both Save and the
            // keyboard Done action.
            val emailChanged = emailValid && currentState.email != email

            val scrollModifier = Modifier.fillMaxSize().applyScrollState(scrollState)

            Column(modifier = scrollModifier.padding(vertical = 16.dp)) {
                Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                    Text(
                        text = stringResource(R.string.phone),
                        modifier = Modifier.padding(start = 16.dp)
                            .defaultMinSize(minWidth = 72.dp)
                            .align(Alignment.CenterVertically),
                        color = ThemeAccessors.colors.primaryText,
                        fontSize = 14.sp
                    )
                    Text(
                        text = currentState.phone,
                        modifier = Modifier.padding(start = 16.dp).weight(1.0f)
                            .align(Alignment.CenterVertically),
                        color = ThemeAccessors.colors.primaryText,
                        fontSize = 16.sp
                    )
                }
                Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                    Text(
                        text = stringResource(R.string.email),
                        modifier = Modifier.padding(start = 16.dp)
                            .defaultMinSize(minWidth = 72.dp)
                            .align(Alignment.CenterVertically),
                        color = ThemeAccessors.colors.primaryText,
                        fontSize = 14.sp
                    )
                    // Email editor
                    EmailInput(
                        modifier = Modifier.padding(start = 16.dp).weight(1.0f)
                            .align(Alignment.CenterVertically),
                        email = currentState.email,
                        enabled = !currentState.progress,
                        onEmailChange = { email = it },
                        onValidChange = { emailValid = it },
                        onDone = { if (emailChanged) viewModel.save(scope, email) }
                    )
                }
                // Save button
                PrimaryButton(
                    Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp).fillMaxWidth(),
                    stringResource(R.string.save),
                    emailChanged,
                    currentState.progress,
                    onClick = { viewModel.save(scope, email) }
                )
                if (currentState.showDeleteProfile) {
                    // The link only asks the view model. The dialog opens once
                    // dialogVisible turns true.
                    LinkButton(
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                            .align(Alignment.CenterHorizontally)
                            .defaultMinSize(minHeight = 48.dp),
                        text = stringResource(R.string.delete_profile),
                        color = Color(0xFFC45050),
                        onClick = { viewModel.requestDeleteProfile(scope) }
                    )
                }
            } // end Column
            if (showDeleteDialog.value) {
                ConfirmDialog(
                    openDialog = showDeleteDialog,
                    title = stringResource(R.string.delete_profile_title),
                    text = stringResource(R.string.delete_profile_text),
                    confirmText = stringResource(R.string.yes),
                    dismissText = stringResource(R.string.no),
                    onConfirmClick = { viewModel.deleteProfile(scope) },
                    onDismissClick = { viewModel.cancelDeleteProfile(scope) }
                )
            }
            // Keeps the dialog in sync with the view model's request
            LaunchedEffect(dialogVisible) {
                // ConfirmDialog gets showDeleteDialog itself and may change it, so this
                // effect resets it whenever the view model's flag changes.
                showDeleteDialog.value = dialogVisible
            }
        }
        ContactLoading -> {
            LoadingScreen()
        }
        // Nothing is drawn until contact data or loading begins.
        ContactIdle -> {
            // Nothing
        }
    }
}
