package app.deeplink

import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity

// kind 0 supplies the view model factory, 1 the view model store, anything else the creation extras.
class ActivityViewModelSupplier(private val activity: DeepLinkingActivity, private val kind: Int) :
    () -> Any {
    /**
     * Reads the property on every call, so the current value is returned rather than one captured
     * at construction.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
