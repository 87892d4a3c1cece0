package billing

import tv.obteza.phone.service.billing.google.GoogleBillingActivity

/**
 * Supplies the activity's view model factory, store or creation extras, chosen by [kind].
 */
internal class ViewModelProviderSource(
  private val activity: GoogleBillingActivity,
  private val kind: Int
) : () -> Any {
  /**
   * 0 gives the factory, 1 the store, and any other value the creation extras.
   */
  override fun invoke(): Any = when (kind) {
    0 -> activity.defaultViewModelProviderFactory
    1 -> activity.viewModelStore
    else -> activity.defaultViewModelCreationExtras
  }
}
