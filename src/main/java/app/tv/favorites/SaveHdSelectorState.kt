/*
 * Persists the current HD-only flag under its own preferences key, separate from favourites.
 */
package app.tv.favorites

import preferences.SharedHelpers

class SaveHdSelectorState(private val vm: TvChannelViewModel) {

    suspend operator fun invoke() {
        SharedHelpers.runInBackgroundUnit(vm.tvRepository.context, vm.isHdSelected, "TV_HD_SELECTOR_STATE")
    }
}
