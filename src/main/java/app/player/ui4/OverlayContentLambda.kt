package app.player.ui4

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

/**
 * Empty row content: only skips its group when nothing changed.
 */
object OverlayContentLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Has no content, so the only work is skipping its group when the changed bits mark the
        // inputs unchanged.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
