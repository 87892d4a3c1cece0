/*
 * Binds a BrineVikItem to a view. It loads the poster thumbnail, or clears the image when there is
 * no poster URL. Clicks are published to a Hilt-injected shared flow through ItemClickCollector.
 */
package brinevik

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.ui.player.ImageUtils
import app.images.toThumbnailUrl
import listitem.BaseListItem
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BrineVikBigBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BrineVikView(
    context: Context
) : BaseBindingView<BrineVikBigBinding>(context, BrineVikBigBinding::class.java) {

    private val binding: BrineVikBigBinding get() = viewBinding

    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<BaseListItem>

    private val imageLoader= ImageUtils

    fun bind(item: BrineVikItem) {
        item.metadata.let { metadata ->
            if (!TextUtils.isEmpty(metadata.posterUrl)) {
                imageLoader.loadImage(binding.poster, metadata.posterUrl.toThumbnailUrl() )
            } else {
                imageLoader.clear(binding.poster)
            }
        }
        setOnClickListener {
            // If the view has no lifecycle owner in its tree, the click is dropped without
            // emitting anything.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                ItemClickCollector(this@BrineVikView, item).emit()
            }
        }
    }
}
