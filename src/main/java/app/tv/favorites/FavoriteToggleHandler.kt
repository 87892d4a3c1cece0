/*
 * Adds a stream to favourites or removes it, according to the Boolean in the pair, after logging a
 * matching analytics event that carries the stream name.
 */
package app.tv.favorites

import app.analytics.ChannelNameCoroutine
import app.analytics.ChannelTitleCoroutine
import app.analytics.ScreenEventTwo
import app.tvstream.ui.TvStreamItem

class FavoriteToggleHandler(private val vm: TvChannelViewModel) {

    suspend operator fun invoke(pair: Pair<TvStreamItem, Boolean>) {
        // The Boolean is the new state, so true means add and false means remove.
        val (item, isFavorite) = pair
        if (isFavorite) {
            // Add and remove events pass the name through different parameter types.
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u043e\u0435_\u0414\u043e\u0431\u0430\u0432\u0438\u043b",
                block = ChannelTitleCoroutine(item.tvStream.name, null)
            )
            vm.addToFavorite(item.tvStream.id)
        } else {
            ScreenEventTwo.TV_INSTANCE.log(
                "\u0422\u0435\u043b\u0435\u044d\u0444\u0438\u0440_\u0418\u0437\u0431\u0440\u0430\u043d\u043d\u043e\u0435_\u0423\u0434\u0430\u043b\u0438\u043b",
                block = ChannelNameCoroutine(item.tvStream.name, null)
            )
            vm.removeFromFavorite(item.tvStream.id)
        }
    }
}
