/*
 * Emits null into the view model's currentContent flow, and run suspends until emit returns.
 */
package app.device4

class RefreshFlowCoroutine(private val viewModel: ChannelViewModel) {
    suspend fun run() {
        this.viewModel.currentContent.emit(null)
    }
}
