package billing

import android.view.LayoutInflater
import app.ui.binding.BillingBinding

/**
 * Inflates the view binding of the billing screen.
 */
internal object ActivityBillingInflater : (LayoutInflater) -> BillingBinding {
  /**
   * Generated binding inflate with no parent, so the root starts unattached.
   */
  override fun invoke(inflater: LayoutInflater): BillingBinding = BillingBinding.inflate(inflater)
}
