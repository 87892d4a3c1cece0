/*
 * Restores both saved selector states, favourites first and then HD.
 */
package app.tv.favorites

class ReloadChannels(private val vm: TvChannelViewModel) {

    suspend operator fun invoke() {
        vm.loadFavoriteSelectorState()
        vm.loadHdSelectorState()
    }
}
