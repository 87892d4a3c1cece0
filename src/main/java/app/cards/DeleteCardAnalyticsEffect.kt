/*
 * Turns a billing result for a card deletion into one analytics event per status and resets the
 * view model's selected card. Only a successful result also reruns the card status check, which
 * refreshes the card list.
 */
package app.cards

import app.analytics.PlayerEventLogger
import app.analytics.CardNumberAttr
import app.analytics.MaskedCardAttr
import app.analytics.CardNumberParams
import app.billing.BillingResult2
import app.billing.BillingStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCardAnalyticsEffect(private val event: BillingResult2, private val viewModel: SubscriptionViewModel) {

  suspend operator fun invoke() {
    when (event.status) {
      // Logging reads selectedPackage, so it must come before the reset; if no card is selected,
      // nothing is logged but the reset still happens.
      BillingStatus.SUCCESS -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logEvent(
                  "Карта_Удалить_Удалил",
                  params = MaskedCardAttr(it.number, null)
          )
        }
        viewModel.selectedPackage = null
        // Runs the check on the Default dispatcher; the checker itself switches to IO to load
        // cards.
        withContext(Dispatchers.Default) { CardDeletionStatusChecker(viewModel).invoke() }
      }
      // A cancel only logs and clears the selection, leaving the card list as it is.
      BillingStatus.CANCELLED -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logEvent(
                  "Карта_Удалить_Отмена",
                  params = CardNumberParams(it.number, null)
          )
        }
        viewModel.selectedPackage = null
      }
      // An error is handled like a cancel, with its own event name and params type.
      BillingStatus.ERROR -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logEvent(
                  "Карта_Удалить_Ошибка",
                  params = CardNumberAttr(it.number, null)
          )
        }

        viewModel.selectedPackage = null
      }
    }
  }
}
