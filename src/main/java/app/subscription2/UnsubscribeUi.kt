package app.subscription2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.ComposeButtons
import app.compose2.UnsubscribeActions
import app.compose2.UnsubscribeViewModel
import app.subscription.UnsubscribeDialog
import app.ui.common2.AppHelpers
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import theme.ThemeAccessors as AppTheme
import unsubscribe.CloseScreen
import unsubscribe.RadioType
import unsubscribe.UnsubscribeInitState
import unsubscribe.UnsubscribeInterviewState
import unsubscribe.UnsubscribeLoading
import unsubscribe.UnsubscribeRadioData
import unsubscribe.UnsubscribeTrialFinalState

@OptIn(ExperimentalFoundationApi::class)
object UnsubscribeUi {
	@Composable
	fun UnsubscribeContent(
		modifier: Modifier = Modifier,
		items: List<UnsubscribeRadioData>,
		onUnsubscribeClick: (UnsubscribeRadioData, String) -> Unit, onCancelClick: () -> Unit,
	) {
		// Holds one text value per item, in the same order as items, so typed text survives
		// recomposition and is read by index on continue.
		val buttonStates = remember {
			mutableStateOf(items.map { TextFieldValue() }.toMutableList())
		}
		// -1 means no reason is chosen; the continue button is shown only once a reason is
		// selected.
		var selectedItemPosition by remember {
			mutableIntStateOf(-1)
		}
		val coroutineScope = rememberCoroutineScope()
		val focusManager = LocalFocusManager.current
		val scrollState = rememberScrollState()
		Column(modifier = Modifier) {
			Column(modifier = Modifier.verticalScroll(scrollState).weight(1f)) {
				Text(
					text = stringResource(R.string.unsubscribe_interview_title),
					modifier = Modifier
						.padding(start = 74.dp, top = 30.dp, end = 74.dp)
						.align(Alignment.CenterHorizontally),
					color = AppTheme.colors.primaryText,
					fontSize = 26.sp,
					fontWeight = FontWeight.Bold,
					textAlign = TextAlign.Center,
				)
				Text(
					text = stringResource(R.string.unsubscribe_interview_subtitle),
					modifier = Modifier
						.padding(top = 18.dp, bottom = 18.dp)
						.padding(horizontal = 16.dp)
						.fillMaxWidth(),
					color = AppTheme.colors.primaryText,
					fontSize = 18.sp,
				)
				items.forEachIndexed { index, item ->
					if (index != 0) {
						Spacer(modifier = Modifier.height(4.dp))
					}
					val relocationRequester = BringIntoViewRequester()
					UnsubscribeReasonItem(
						modifier = Modifier
							.padding(horizontal = 16.dp)
							.bringIntoViewRequester(relocationRequester)
							.onFocusChanged { focusState ->
								// keep the focused reason visible above the keyboard
								if (focusState.isFocused) {
									coroutineScope.launch { relocationRequester.bringIntoView() }
								}
							},
						text = item.title,
						selected = selectedItemPosition == index,
						onClick = {
							selectedItemPosition = index
						},
					) {
						ItemContent(
							item,
							relocationRequester,
							index,
							focusManager,
							buttonStates
						)
					}
				}
				Spacer(modifier = Modifier.weight(1f))
			}
			Column(modifier = Modifier.padding(top = 24.dp)) {
				if (selectedItemPosition != -1) {
					ComposeButtons.TextButton(
						modifier = Modifier
							.fillMaxWidth()
							.padding(
								start = 24.dp,
								end = 24.dp
							),
						text = stringResource(R.string.cancel_subscription_continue),
						onClick = {
							onUnsubscribeClick(
								items[selectedItemPosition],
								buttonStates.value[selectedItemPosition].text
							)
						},
					)
				}
				AppHelpers.SecondaryButton(
					modifier = Modifier
						.fillMaxWidth()
						.padding(
							start = 24.dp,
							top = 8.dp,
							end = 24.dp,
							bottom = 24.dp
						),
					text = stringResource(R.string.brake_cancel_subscription),
					onClick = onCancelClick
				)
			}
		}
	}

	@Composable
	fun SubscriptionStateContent(viewModel: UnsubscribeViewModel, ) {
		// Shows the spinner until the view model emits its first state.
		val uiState by viewModel.uiState.collectAsState(initial = UnsubscribeLoading)
		val coroutineScope = rememberCoroutineScope()
		// imePadding shrinks the content above the keyboard so the bottom buttons stay reachable.
		Box(modifier = Modifier.fillMaxSize().imePadding()) {
			when (uiState) {
				UnsubscribeLoading -> {
					Box(modifier = Modifier.fillMaxSize()) {
						CircularProgressIndicator(
							modifier = Modifier.size(60.dp).align(Alignment.Center),
							color = colorResource(R.color.big_progress),
						)
					}
				}

				is UnsubscribeInitState -> {
					// uiState is a delegated property and cannot be smart cast, so each branch
					// casts explicitly.
					val unsubscribeState = uiState as UnsubscribeInitState
					UnsubscribeDialog(
						Modifier.fillMaxSize(),
						unsubscribeState.title,
						unsubscribeState.unsubscribeText,
						unsubscribeState.bottomDescription,
						{ coroutineScope.launch { viewModel.eventChannel.emit(UnsubscribeActions.UnsubscribeCancel) } },
						{ coroutineScope.launch { viewModel.eventChannel.emit(UnsubscribeActions.NotClear) } },
					)
				}

				is UnsubscribeInterviewState -> {
					val interviewState = uiState as UnsubscribeInterviewState
					UnsubscribeContent(
						items = interviewState.items,
						onUnsubscribeClick = { item, text ->
							coroutineScope.launch { viewModel.unsubscribeInterviewClicked(item.title, text) }
						},
						onCancelClick = { coroutineScope.launch { viewModel.cancelClicked("анкета") } },
					)
				}

				is UnsubscribeTrialFinalState -> {
					val finalState = uiState as UnsubscribeTrialFinalState
					UnsubscribeDialog(
						Modifier.fillMaxSize(),
						stringResource(R.string.trial_final_unsubscribe_dialog_title),
						finalState.text,
						"",
						{ coroutineScope.launch { viewModel.eventChannel.emit(UnsubscribeActions.CancelClick) } },
						{ coroutineScope.launch { viewModel.actionChannel.emit(CloseScreen(-1, finalState.causeTitle, finalState.causeText)) } }
					)
				}
			}
		}
	}

	/** A survey reason: a radio row with its title; the reason's own content shows while it is chosen. */
	@Composable
	private fun UnsubscribeReasonItem(modifier: Modifier, text: String, selected: Boolean, onClick: () -> Unit, content: @Composable () -> Unit) {
		Column(modifier = modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick)) {
			Row(verticalAlignment = Alignment.CenterVertically) {
				RadioButton(selected = selected, onClick = onClick)
				Text(text = text, color = AppTheme.colors.primaryText, fontSize = 16.sp)
			}
			if (selected) content()
		}
	}

	/** A TEXT reason shows its text; an INPUT reason a field (its text the hint) kept in [buttonStates] at [index]. */
	@Composable
	private fun ItemContent(item: UnsubscribeRadioData, relocationRequester: BringIntoViewRequester, index: Int, focusManager: FocusManager, buttonStates: MutableState<MutableList<TextFieldValue>>) {
		if (item.type == RadioType.TEXT) {
			Text(text = item.text, modifier = Modifier.padding(start = 48.dp), color = AppTheme.colors.primaryText, fontSize = 14.sp)
		} else {
			OutlinedTextField(
				value = buttonStates.value[index],
				onValueChange = { value -> buttonStates.value = buttonStates.value.toMutableList().also { it[index] = value } },
				modifier = Modifier.fillMaxWidth().bringIntoViewRequester(relocationRequester),
				placeholder = { Text(item.text) },
			)
		}
	}
}
