/*
 * Shows a TvStream poster and reports clicks. bind loads the poster image and installs a click
 * listener that launches ItemClickObserver, which emits the item into the injected
 * itemClickedFlow. Injection happens in init, before bind can be called.
 */
package app.ui.tvstream

import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.Injector
import app.ui.binding.TvStreamSmallBinding
import app.ui.player.ImageUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

class TvStreamSmallView(
    context: Context,
) : BaseBindingView(context, TvStreamSmallBinding::class.java) {

    private var injected = false

    @Inject @field:Named("tvStreamSmallClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<TvStreamSmallItem>

    init {
        // Inject dependencies once, skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    val imageLoaderHelper = ImageUtils

    /**
     * Fetched through getViewBinding on every access.
     */
    private val binding: TvStreamSmallBinding
        get() = getViewBinding()

    fun bind(item: TvStreamSmallItem) {
        imageLoaderHelper.loadImage(
            binding.poster,
            item.tvStream.posterUrl
        )
        // Each bind replaces the previous listener, so a reused view reports only the item it was
        // last bound to.
        setOnClickListener {
            // When the view tree has no lifecycle owner, the click launches nothing.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = ItemClickObserver(this, item))
        }
    }
}
