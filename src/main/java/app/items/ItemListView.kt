/*
 * A list-item view bound to TvListItemBinding whose injected fields, including the shared flow for
 * item clicks, are filled once when it is built.
 */
package app.items

import android.content.Context
import app.base.BaseBindingView
import app.di.Injector
import app.ui.player.ImageUtils
import app.ui.binding.TvListItemBinding
import javax.inject.Inject
import javax.inject.Named

class ItemListView(context: Context) : BaseBindingView(context, TvListItemBinding::class.java) {
    private var initialized = false
    @Inject @field:Named("tvAllListItemClickedFlow")
    lateinit var itemClickedFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
    val imageLoaderHelper = ImageUtils
    private val binding: TvListItemBinding
        private get() = getViewBinding<TvListItemBinding>()

    init {
        // Injection is skipped in the layout editor, so itemClickedFlow stays uninitialized there
        // and reading it would throw.
        if (!isInEditMode && !initialized) {
            initialized = true
            Injector.inject(this)
        }
    }
}
