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
  override fun invoke(p1: LayoutInflater): BillingBinding = BillingBinding.inflate(p1)
}
