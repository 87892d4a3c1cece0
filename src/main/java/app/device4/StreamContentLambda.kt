/*
 * Acts as a one-argument callback whose mode is fixed by the constructor that built it. In kind 0
 * the argument must be a Boolean, and a coroutine on the stored scope emits it as a favourite
 * toggle. Otherwise the argument must be a LazyListScope, and it gets one entry per content item
 * of the event.
 */
package app.device4

import action.TvStreamWithContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.promo.ProxyItemAccessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kind 0 handles the favourite toggle, kind 1 fills the LazyRow with the content items
class StreamContentLambda : Function1<Any?, Unit> {
    private val kind: Int
    private val event: TvStreamWithContent
    private val scope: CoroutineScope
    private val viewModel: ChannelViewModel

    /**
     * Argument order alone picks the mode: event first gives kind 1, and scope first (the next
     * constructor) gives kind 0.
     */
    constructor(event: TvStreamWithContent, scope: CoroutineScope, viewModel: ChannelViewModel) {
        this.kind = 1
        this.event = event
        this.scope = scope
        this.viewModel = viewModel
    }

    constructor(scope: CoroutineScope, viewModel: ChannelViewModel, event: TvStreamWithContent) {
        this.kind = 0
        this.scope = scope
        this.viewModel = viewModel
        this.event = event
    }

    override fun invoke(p1: Any?) {
        when (this.kind) {
            0 -> {
                var flag: Boolean = p1 as Boolean
                this.scope.launch { EmitToggleCoroutine(viewModel, flag, event).run() }
                return Unit
            }

            else -> {
                var lazyListScope = p1 as LazyListScope
                var items = this.event.tvContentItem.items
                var size = items.size
                var contentType = ProxyItemAccessor(items, 8)
                var rowContent = ListRowContent(items, this.scope, this.viewModel, 0)
                // Registers size entries with no keys, with content types from ProxyItemAccessor
                // and ListRowContent as the composable body of each row.
                lazyListScope.items(size, null, contentType, composableLambdaInstance(-1091073711, true, rowContent))
                return Unit
            }
        }
    }
}
