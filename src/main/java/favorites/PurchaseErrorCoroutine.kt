/*
 * Logs a purchase-error analytics event with the content record loaded for the view model's
 * selected content id.
 */
package favorites

import analytics.EventLogger
import app.model.EkInfo
import app.analytics.SaleValidateLambda
import app.analytics.SaleValidator

public class PurchaseErrorCoroutine(
  private val viewModel: ContentViewModel
) {
  public suspend operator fun invoke(): Unit {
    // ekInfo may be null; it is passed on unchanged.
    val ekInfo: EkInfo? = viewModel.contentRepository.loadContent(viewModel.selectedContentId)
    EventLogger.logEvent(SaleValidator, "Покупка_Купить_Ошибка", null, SaleValidateLambda(ekInfo, null), 2)
    return Unit
  }
}
