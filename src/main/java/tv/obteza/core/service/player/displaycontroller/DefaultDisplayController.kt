/*
 * Holds the StyledPlayerView that DefaultVideoPlayer attaches and exposes it as the
 * MetadataListener playerView.
 */
package tv.obteza.core.service.player.displaycontroller

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import display.MetadataListener

class DefaultDisplayController(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), MetadataListener {

    var attachedPlayerView: StyledPlayerView? = null

    // Falls back to a new, unattached view without controls when none is attached
    override val playerView: StyledPlayerView
        get() {
            // A fallback view is made on each read and is never stored or added as a child, so
            // separate reads return different instances.
            var view = attachedPlayerView
            if (view == null) {
                view = StyledPlayerView(context)
                view.useController = false
            }
            return view
        }
}
