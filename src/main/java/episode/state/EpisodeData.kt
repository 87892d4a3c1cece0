/*
 * Immutable episode-screen state implementing EpisodeState. It holds the episode identifiers,
 * display text, provider label resource, preview flag, previous and next button states, an
 * optional season number, episode and similar item lists, and the two player objects.
 */
package episode.state

import player2.MediaPlayer
import tv.obteza.core.service.player.DefaultVideoPlayer

data class EpisodeData(
    val ekId: Int,
    val epId: Int,
    val title: String,
    val subtitle: String,
    val providerLabelRes: Int,
    val isPreview: Boolean,
    val previousButtonState: EpisodeButtonState,
    val nextButtonState: EpisodeButtonState,
    val seasonNumber: Int?,
    val episodeItems: List<Any>,
    val similarItems: List<Any>,
    val playerController: MediaPlayer,
    val videoPlayer: DefaultVideoPlayer,
) : EpisodeState {
    /**
     * The text starts with "Data(" rather than the class name and lists every constructor property
     * in declaration order.
     */
    override fun toString(): String =
        "Data(ekId=$ekId, epId=$epId, title=$title, subtitle=$subtitle, providerLabelRes=$providerLabelRes" +
            ", isPreview=$isPreview, previousButtonState=$previousButtonState, nextButtonState=$nextButtonState" +
            ", seasonNumber=$seasonNumber, episodeItems=$episodeItems, similarItems=$similarItems" +
            ", playerController=$playerController, videoPlayer=$videoPlayer)"
}
