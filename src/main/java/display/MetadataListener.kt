package display

import com.google.android.exoplayer2.ui.StyledPlayerView

/** The player's display: the view its video is drawn into (DefaultDisplayController). */
interface MetadataListener {
    val playerView: StyledPlayerView
}
