package billing

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download4.ProfileStore
import app.download4.cancelOrder

/**
 * Passes the captured order id to the profile store on the IO dispatcher.
 */
internal class ReadTokenCoroutine(
  private val viewModel: BillingViewModel,
  private val orderIdRef: Ref.ObjectRef<String>
) {
  public suspend operator fun invoke() {
    // Read at invocation, so it sees the id stored after order creation, not at construction.
    val state: String = orderIdRef.element
    val payload: ProfileStore = viewModel.profileStore
    withContext(Dispatchers.IO) {
      payload.cancelOrder(state)
    }
  }
}
