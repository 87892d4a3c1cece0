/*
 * When a program is opened, the profile is refreshed first. A locked channel then shows a
 * subscription offer for a user without isZalviRex. Any other case sends the episode.
 */
package app.channel

import account.MediaHelper
import androidx.lifecycle.viewModelScope
import app.model.TvSchedule
import app.model.TvStream
import app.schedule.ShowSubscription
import kotlinx.coroutines.launch

fun ChannelViewModel.refreshOrLoadTask(item: TvStream, episode: TvSchedule) {
    viewModelScope.launch {
        // The profile is refreshed on every call, so the check uses the current isZalviRex.
        val isZalviRex = profileRepository.refresh().isZalviRex
        // ShowSubscription takes its product id from the channel of the day fetched for item.id.
        if (item.isLocked && !isZalviRex) {
            MediaHelper.invokeSuspendSafely {
                val tvDay = tvRepository.fetchDay(item.id)
                messageChannel.emit(ShowSubscription(tvDay.channel.productId))
            }
        } else {
            MediaHelper.invokeSuspendSafely {
                sendVideoHelper.send(episode, item)
            }
        }
    }
}
