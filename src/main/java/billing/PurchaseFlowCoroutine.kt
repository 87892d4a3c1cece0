/*
 * Runs one purchase of a tariff and reports its progress through the view model's state flow. The
 * tariff and order are fetched on the IO dispatcher, billing is prepared, and the user's purchase
 * is awaited and then confirmed before the screen closes. A failure with code 1 cancels the order
 * and closes as canceled; any other failure is reported and closes with an error.
 */
package billing

import app.error.ApiException2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download4.createOrder
import app.model.PurchaseResult
import app.model.Tariff
import app.download4.getTariff
import offers.offer
import app.screen.CloseScreen
import screen.LoadingScreenState
import app.billing.BillingStatus
import tv.obteza.phone.service.billing.google.GoogleBillingActivity
import kotlinx.coroutines.launch

/**
 * Buys the tariff with the given id and reports progress and outcome as screen states.
 */
internal class PurchaseFlowCoroutine(
  tariffId: Int,
  viewModel: BillingViewModel,
  activity: GoogleBillingActivity
) {
  public val viewModel: BillingViewModel

  public val tariffId: Int

  public val activity: GoogleBillingActivity

  init {
    this.viewModel = viewModel
    this.tariffId = tariffId
    this.activity = activity
  }

  public suspend fun result() {
    // A Ref holds the order id so the cancel coroutine launched on failure reads the value set so
    // far. It starts empty, so a failure before createOrder returns passes an empty id on.
    val orderId: Ref.ObjectRef<String> = Ref.ObjectRef<String>().apply {
      element = ""
    }
    try {
      viewModel.stateFlow.emit(LoadingScreenState(true))
      val tariff: Tariff = withContext(Dispatchers.IO) { viewModel.profileStore.getTariff(tariffId) }
      val goods: Tariff? = tariff.offer()
      // With no offer, productId is empty and is still passed to createOrder and billing.
      val productId: String = goods?.storeProductId ?: ""
      orderId.element = withContext(Dispatchers.IO) {
        viewModel.profileStore.createOrder(productId, "play_store", null, tariffId)
      }
      viewModel.prepareBilling(activity, productId)
      // Loading is hidden before awaitPurchase, so no spinner shows while the purchase waits on
      // the user.
      viewModel.stateFlow.emit(LoadingScreenState(false))
      val purchase: PurchaseResult = viewModel.awaitPurchase(activity, productId)
      viewModel.stateFlow.emit(LoadingScreenState(true))
      viewModel.confirmPurchase(purchase, orderId.element, tariffId, null, goods?.storeId ?: "")
      viewModel.stateFlow.emit(CloseScreen(BillingStatus.OK))
    } catch (error: Throwable) {
      // Response code 1 closes the screen as canceled instead of reporting an error
      if (error is ApiException2 && error.code == 1) {
        // Cancellation is launched in the view model's scope before the canceled state is emitted.
        viewModel.scope.launch { ReadTokenCoroutine(viewModel, orderId)() }
        viewModel.stateFlow.emit(CloseScreen(BillingStatus.CANCELED))
      } else {
        // The error is reported before the close state is emitted.
        viewModel.reportError(orderId.element, error)
        viewModel.stateFlow.emit(CloseScreen(BillingStatus.ERROR, error))
      }
    }
  }
}
