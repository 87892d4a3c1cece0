/*
 * Groups ids, titles, a provider label, episode button states, an optional season number, episode
 * items and two player objects into one PlayerScreenState value.
 */
package app.player.state

import androidx.annotation.StringRes
import episode.state.EpisodeButtonState
import player2.MediaPlayer
import tv.obteza.core.service.player.DefaultVideoPlayer

/**
 * Data class equality, hashing and copy cover every constructor property, both player objects
 * included; episodeItems defaults to an empty list.
 */
data class PlayerData(
    val ekId: Int,
    val epId: Int,

    val title: String,
    val subtitle: String,

    @StringRes
    val providerLabelRes: Int,

    val isPreview: Boolean,

    /**
     * provide button state for `prev episode` button
     */
    val previousButtonState: EpisodeButtonState,

    /**
     * provide button state for `next episode` button
     */
    val nextButtonState: EpisodeButtonState,

    val seasonNumber: Int?,

    val episodeItems: List<Any> = emptyList(),

    val playerController: MediaPlayer,
    val videoPlayer: DefaultVideoPlayer
) : PlayerScreenState {

    /**
     * Replaces the generated text so this state prints under the label Data, still listing every
     * property.
     */
    override fun toString(): String =
        "Data(ekId=$ekId, epId=$epId, title=$title, subtitle=$subtitle, providerLabelRes=$providerLabelRes" +
            ", isPreview=$isPreview, previousButtonState=$previousButtonState, nextButtonState=$nextButtonState" +
            ", seasonNumber=$seasonNumber, episodeItems=$episodeItems, playerController=$playerController" +
            ", videoPlayer=$videoPlayer)"
}
