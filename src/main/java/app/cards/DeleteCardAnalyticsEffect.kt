package app.cards

import app.analytics.PlayerEventLogger
import app.analytics.CardNumberAttr
import app.analytics.MaskedCardAttr
import app.analytics.CardNumberParams
import app.billing.BillingResult2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteCardAnalyticsEffect(private val event: BillingResult2, private val viewModel: SubscriptionViewModel) {

  /**
   * Every status logs against the selected card, if one is set, and then clears it so later
   * results cannot reuse it.
   */
  suspend operator fun invoke() {
    when (event.status) {
      Status.SUCCESS -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logPlayerEvent(
                  "Карта_Удалить_Удалил",
                  storeTypeParams = MaskedCardAttr(it.number)
          )
        }
        viewModel.selectedPackage = null
        // Only a successful deletion reloads the cards and publishes a new state.
        withContext(Dispatchers.Default) { CardDeletionStatusChecker(viewModel).invoke() }
      }
      Status.CANCEL -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logPlayerEvent(
                  "Карта_Удалить_Отмена",
                  storeTypeParams = CardNumberParams(it.number)
          )
        }
        viewModel.selectedPackage = null
      }
      Status.ERROR -> {
        viewModel.selectedPackage?.let {
          PlayerEventLogger.logPlayerEvent(
                  "Карта_Удалить_Ошибка",
                  storeTypeParams = CardNumberAttr(it.number)
          )
        }

        viewModel.selectedPackage = null
      }
    }
  }
}
