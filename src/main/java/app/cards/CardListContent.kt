/*
 * Draws one card row with a delete cross, a 20 dp gap below every row but the last, and one of two
 * confirm dialogs. The subscription flag in the state decides which dialog a delete tap opens.
 * Only the unsubscribed dialog's confirm button launches the delete event in the given scope.
 */
package app.cards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.Card2
import app.ui.helpers2.ConfirmDialog
import cards.CardsState
import info.zalvirex.btv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Content of a single card row; the dialogs are rendered inside every row. */
@Composable
fun CardListContent(
        cards: List<Card2>,
        index: Int,
        state: CardsState,
        isSubscribed: MutableState<Boolean>,
        isUnsubscribed: MutableState<Boolean>,
        scope: CoroutineScope,
        subscriptionViewModel: SubscriptionViewModel
) {
  val card = cards[index]
  cardItem(
          firstInRow = null,
          card = card,
          hideCrossVisible = true,
          onDeleteClick = {
            if (state.hasActiveSubscriptions) isSubscribed.value = true else isUnsubscribed.value = true
          })

  // Compares against state.cards, not the cards parameter: with three cards, rows at index 0 and 1
  // get a spacer and row 2 does not.
  if (index < state.cards.size - 1) {
    Spacer(modifier = Modifier.height(20.dp))
  }
  if (isSubscribed.value)
          // Informational only: no dismiss button, and confirming does nothing beyond closing.
          ConfirmDialog(
                  openDialog = isSubscribed,
                  title = null,
                  text = stringResource(R.string.delete_card_subscribed_title),
                  confirmText = stringResource(R.string.ok),
                  dismissText = null,
                  onConfirmClick = {},
          )
  if (isUnsubscribed.value)
          ConfirmDialog(
                  openDialog = isUnsubscribed,
                  title = stringResource(R.string.delete_card_unsubscribed_title),
                  text = stringResource(R.string.delete_card_unsubscribed_text),
                  confirmText = stringResource(R.string.yes),
                  dismissText = stringResource(R.string.no),
                  onConfirmClick = {
                    scope.launch { CardDeleteEventCollector(subscriptionViewModel, card)() }
                  },
          )
}
