/*
 * Returns one launch-activity view-model piece chosen by index: 0 gives the factory, 1 the store,
 * and any other value (2, -1) the creation extras.
 */
package app.launch

import tv.obteza.phone.presentation.launch.LaunchActivity

internal class LaunchContextProvider(
    private val activity: LaunchActivity,
    private val index: Int
) : () -> Any {

    override fun invoke(): Any = activity.run {
        when (index) {
            0 -> defaultViewModelProviderFactory
            1 -> viewModelStore
            else -> defaultViewModelCreationExtras
        }
    }
}
