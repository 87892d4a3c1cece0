package app.events

import app.model.TvSchedule
import app.model.TvStream

/** What the TV schedule's rows ask its view model to do (ChannelViewModel.actions, PlayClickCoroutine). */
sealed interface ChannelAction

object BackClick : ChannelAction

/** A programme of the channel was clicked: played live while on air, from the archive once ended. */
data class PlayClick(val channel: TvStream, val program: TvSchedule?) : ChannelAction

/** The programme is sent to the TV. */
data class SendClick(val channel: TvStream, val program: TvSchedule?) : ChannelAction
