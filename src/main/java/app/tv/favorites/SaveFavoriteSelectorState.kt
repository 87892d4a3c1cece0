/*
 * Persists the current favourites-only flag under a fixed preferences key through SharedHelpers.
 */
package app.tv.favorites

import preferences.SharedHelpers

class SaveFavoriteSelectorState(private val vm: TvChannelViewModel) {

    suspend operator fun invoke() {
        SharedHelpers.runInBackgroundUnit(vm.tvRepository.context, vm.isFavorite, "TV_FAVORITE_SELECTOR_STATE")
    }
}
