package account

import T.M0_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import dialog.ConfirmDialog
import info.zalvirex.btv.R
import progress.LoadingIndicator
import theme.MetaAppColors
import ui.applyScrollState
import ui.rememberSubscriptionState
import widget.ProgressButton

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

            val scrollModifier = applyScrollState(Modifier.fillMaxSize(), scrollState)

            Column(modifier = scrollModifier.padding(vertical = 16.dp)) {
                Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                    M0_2.a(
                        text = stringResource(R.string.phone),
                        modifier = Modifier.padding(start = 16.dp)
                            .defaultMinSize(minWidth = 72.dp)
                            .align(Alignment.CenterVertically),
                        color = MetaAppColors().primaryText,
                        fontSize = 14.sp
                    )
                    M0_2.a(
                        text = currentState.phone,
                        modifier = A.c_2.H(Modifier.padding(start = 16.dp), 1.0f)
                            .align(Alignment.CenterVertically),
                        color = MetaAppColors().primaryText,
                        fontSize = 16.sp
                    )
                }
                Row(modifier = Modifier.padding(top = 12.dp, bottom = 12.dp)) {
                    M0_2.a(
                        text = stringResource(R.string.email),
                        modifier = Modifier.padding(start = 16.dp)
                            .defaultMinSize(minWidth = 72.dp)
                            .align(Alignment.CenterVertically),
                        color = MetaAppColors().primaryText,
                        fontSize = 14.sp
                    )
                    // Email editor
                    EmailInput(
                        modifier = A.c_2.H(Modifier.padding(start = 16.dp), 1.0f)
                            .align(Alignment.CenterVertically),
                        email = currentState.email,
                        enabled = !currentState.progress,
                        onEmailChange = { email = it },
                        onValidChange = { emailValid = it },
                        onDone = { if (emailChanged) viewModel.save(scope, email) }
                    )
                }
                // Save button
                ProgressButton(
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
                    show = showDeleteDialog,
                    title = stringResource(R.string.delete_profile_title),
                    message = stringResource(R.string.delete_profile_text),
                    positiveButton = stringResource(R.string.yes),
                    negativeButton = stringResource(R.string.no),
                    onConfirm = { viewModel.deleteProfile(scope) },
                    onDismiss = { viewModel.cancelDeleteProfile(scope) }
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
            LoadingIndicator()
        }
        // Nothing is drawn until contact data or loading begins.
        ContactIdle -> {
            // Nothing
        }
    }
}
