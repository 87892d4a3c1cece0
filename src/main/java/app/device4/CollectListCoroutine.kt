/*
 * Wraps list state reads in ListScrollSource as a snapshot flow and collects it with a
 * BannerModel, so run suspends for as long as collection runs.
 */
package app.device4

import W.a0_2
import androidx.compose.runtime.snapshotFlow
import app.favorites.BannerModel
import app.favorites.ListScrollSource
import ui.node.B0_2

class CollectListCoroutine(
    private val listState: B0_2,
    private val viewModel: ChannelViewModel,
    private val scrollState: a0_2
) {
    suspend fun run() {
        val flow = snapshotFlow(ListScrollSource(this.listState, 1))

        val collector = BannerModel(4, this.viewModel, this.scrollState)

        flow.collect(collector)
    }
}
