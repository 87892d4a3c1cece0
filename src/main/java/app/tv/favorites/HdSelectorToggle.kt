/*
 * Handles the HD-only switch like the favourites switch: it logs an on or off event, stores the
 * flag ChannelListLoader filters on, then reapplies the selector state.
 */
package app.tv.favorites

import app.analytics.ScreenEventTwo

class HdSelectorToggle(
    private val isChecked: Boolean,
    private val vm: TvChannelViewModel
) {

    suspend operator fun invoke() {
        if (isChecked) {
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_HD_\u0412\u043a\u043b\u044e\u0447\u0438\u043b"
            )
        } else {
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_HD_\u0412\u044b\u043a\u043b\u044e\u0447\u0438\u043b"
            )
        }
        vm.isHdSelected = isChecked
        vm.applySelectorState()
    }
}
