/*
 * Handles the favourites-only switch: it logs an on or off analytics event, stores the new flag
 * that ChannelListLoader filters on, and then reapplies the selector state.
 */
package app.tv.favorites

import app.analytics.ScreenEventTwo

class FavoriteSelectorToggle(
    private val isChecked: Boolean,
    private val vm: TvChannelViewModel
) {

    suspend operator fun invoke() {
        if (isChecked) {
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u043e\u0435_\u0412\u043a\u043b\u044e\u0447\u0438\u043b"
            )
        } else {
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u043e\u0435_\u0412\u044b\u043a\u043b\u044e\u0447\u0438\u043b"
            )
        }
        vm.isFavorite = isChecked
        vm.applySelectorState()
    }
}
