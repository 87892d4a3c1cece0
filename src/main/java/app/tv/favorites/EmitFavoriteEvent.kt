/*
 * Asks the screen to open the tapped stream by emitting its id as an event.
 */
package app.tv.favorites

import action2.OpenTvScreen
import app.tvstream.ui.TvStreamItem

class EmitFavoriteEvent(private val vm: TvChannelViewModel) {

    suspend operator fun invoke(item: TvStreamItem) {
        vm.events.emit(OpenTvScreen(item.tvStream.id))
    }
}
