/*
 * Renders one composable body chosen by an integer kind, and casts the two untyped arguments
 * unchecked to different types for each kind. Kind 0 draws dialog item rows, and kind 1 forwards
 * to a composable lambda. Kinds 2 to 4 render the card, resume and unsubscribe screens from a
 * State and its view model. Any other kind draws a text field decoration with a placeholder hint.
 * Callers must pair each kind with the argument types its branch casts to.
 */
package app.download

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cards.CardState
import app.cards.CardViewModel
import app.cards.DeleteCard
import app.common.DownloadSizeView
import app.dialogs.showConfirmDialog
import app.items.ItemRow
import app.messages.ResultMessage
import app.resume.ResumeState
import app.resume.ResumeViewModel
import theme.AppColors
import app.theme.AppShapesLocal
import app.unsubscribe.UnsubscribeState
import app.unsubscribe.UnsubscribeViewModel
import info.zalvirex.btv.R

class ComposeSlot(
    private val kind: Int,
    private val arg1: Any?,
    private val arg2: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(receiver: Any?) {
        // Only the fallback branch uses the receiver; kinds 0 to 4 ignore it.
        when (kind) {

            // arg1 is the item list, and arg2 is the click handler passed through to the rows.
            0 -> DialogItemRows(arg1 as java.util.ArrayList<DialogItem>, arg2 as (DialogItem) -> Unit)

            1 -> {
                // AnimatedVisibility content
                val composableLambda = arg1 as ComposableLambda
                // arg2 is handed to the lambda as its argument.
                composableLambda.invoke(arg2, currentComposer, 6)
            }

            2 -> {
                // Reading value during composition subscribes this slot, so each state change
                // recomposes it and switches the rendered branch.
                val state = (arg1 as State<CardState>).value
                when (state) {
                    // Loading shows the same DownloadSizeView in all three state-driven kinds.
                    CardState.Loading -> {
                        DownloadSizeView()
                    }

                    is CardState.Content -> {
                        val viewModel = arg2 as CardViewModel
                        // The delete click hands the Content state shown at that moment back to
                        // the view model.
                        DeleteCard(
                            card = state.card,
                            onClick = { viewModel.onDeleteClick(state) },
                        )
                    }
                }
            }

            3 -> {
                val state = (arg1 as State<ResumeState>).value
                when (state) {
                    ResumeState.Loading -> {
                        DownloadSizeView()
                    }

                    is ResumeState.Content -> {
                        val message = stringResource(R.string.resume_package, state.packageTitle)
                        val viewModel = arg2 as ResumeViewModel
                        // Confirm passes the displayed Content state back so the view model acts
                        // on that package; cancel takes no state.
                        showConfirmDialog(
                            message = message,
                            onConfirm = { viewModel.onConfirm(state) },
                            onCancel = { viewModel.onCancel() },
                        )
                    }

                    // In the Resumed state only a result message is shown.
                    ResumeState.Resumed -> {
                        ResultMessage(text = stringResource(R.string.subscription_resumed))
                    }
                }
            }

            4 -> {
                // Follows the same pattern as kind 3, with Canceled as the state that shows the
                // final message.
                val state = (arg1 as State<UnsubscribeState>).value
                when (state) {
                    UnsubscribeState.Loading -> {
                        DownloadSizeView()
                    }

                    is UnsubscribeState.Content -> {
                        val message = stringResource(R.string.unsubscribe_package, state.packageTitle)
                        val viewModel = arg2 as UnsubscribeViewModel
                        showConfirmDialog(
                            message = message,
                            onConfirm = { viewModel.onConfirm(state) },
                            onCancel = { viewModel.onCancel() },
                        )
                    }

                    UnsubscribeState.Canceled -> {
                        ResultMessage(text = stringResource(R.string.subscription_canceled))
                    }
                }
            }

            else -> {
                // Text field decoration: inner field with a hint shown while the input is blank
                val innerTextField = receiver as @Composable () -> Unit
                // arg1 is the hint text and arg2 is the field's value state. The box fills the
                // width and draws the background in the local input shape.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF39393F), AppShapesLocal.current.input)
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 10.dp)
                ) {
                    innerTextField()
                    // The hint is composed after the inner field so it draws on top, at 30%
                    // opacity. It disappears once the text contains a non-whitespace character.
                    if ((arg2 as State<TextFieldValue>).value.text.isBlank()) {
                        Text(
                            text = arg1 as String,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppColors.current.primaryText.copy(alpha = 0.3f),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
    }
}
