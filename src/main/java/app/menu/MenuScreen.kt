package app.menu

import androidx.compose.foundation.Image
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.image.size.AppHelpers
import dialogs.ConfirmationDialog
import icons.ProfileIcons
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import menu.state.ProfileHeaderState
import menu.state.Loading
import theme.ThemeAccessors
import widgets.IconTitleButton

/** The profile menu tab's screen (AuthFragment); it stood in the merged AppHelpers object. */
@Composable
fun MenuScreen(viewModel: ProfileViewModel) {
    val state by viewModel.readonlyStateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val exitRequest by viewModel.exitRequests.collectAsState()
    val showExitDialog = remember { mutableStateOf(false) }

    when (val current = state) {
        is ProfileHeaderState -> {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the scrolling list all the remaining height, which keeps
                // the version footer pinned below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(scrollState)
                ) {
                    if (current.showProfileHeader) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(onClick = { scope.launch { viewModel.onAccountClick() } })
                                .padding(vertical = 16.dp)
                        ) {
                            // The border is appended after clip and size, so it is drawn on
                            // the 48 dp circle and not on the padded area.
                            Box(
                                modifier = AppHelpers.colorBorder(
                                    Modifier
                                        .padding(start = 28.dp, top = 4.dp, bottom = 4.dp)
                                        .clip(CircleShape)
                                        .size(48.dp)
                                        .align(Alignment.CenterVertically),
                                    2.dp,
                                    ThemeAccessors.colors.primaryText,
                                    CircleShape,
                                )
                            ) {
                                Image(
                                    painter = rememberVectorPainter(ProfileIcons.avatar),
                                    contentDescription = null,
                                    modifier = Modifier.align(Alignment.Center),
                                    contentScale = ContentScale.Crop,
                                    colorFilter = ColorFilter.tint(ThemeAccessors.colors.primaryText),
                                )
                            }
                            Column(
                                modifier = Modifier
                                    .padding(start = 48.dp, end = 20.dp)
                                    .align(Alignment.CenterVertically)
                            ) {
                                Text(
                                    text = stringResource(R.string.account),
                                    color = ThemeAccessors.colors.primaryText,
                                    fontSize = 20.sp,
                                )
                                val accountName = current.userText
                                if (accountName != null) {
                                    Text(
                                        text = accountName,
                                        color = ThemeAccessors.colors.secondaryText,
                                        fontSize = 12.sp,
                                    )
                                }
                            }
                        }
                    }
                    for (item in current.items) {
                        IconTitleButton(
                            icon = item.icon,
                            text = stringResource(item.titleRes),
                            onClick = { scope.launch { viewModel.onMenuItemClicked(context, item) } },
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .padding(horizontal = 36.dp, vertical = 16.dp)
                        .fillMaxWidth()
                ) {
                    Text(
                        text = stringResource(R.string.app_version, current.appVersion),
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeAccessors.colors.secondaryText,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        text = stringResource(R.string.user_profile_id, current.profileId),
                        modifier = Modifier.fillMaxWidth(),
                        color = ThemeAccessors.colors.secondaryText,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            if (showExitDialog.value) {
                ConfirmationDialog(
                    show = showExitDialog,
                    text = stringResource(R.string.exit_dialog_text),
                    confirmText = stringResource(R.string.yes),
                    dismissText = stringResource(R.string.cancel),
                    onConfirm = { scope.launch { viewModel.onExitConfirmed() } },
                    onDismiss = { scope.launch { viewModel.onExitDismissed() } },
                )
            }
            // This is keyed on exitRequest, so the dialog opens each time a new non-null
            // request arrives. A null value never opens it.
            LaunchedEffect(exitRequest) {
                if (exitRequest != null) {
                    showExitDialog.value = true
                }
            }
        }

        // Loading and empty states render nothing.
        Loading -> {}
    }
}
