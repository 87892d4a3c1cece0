package app.ui.card

import android.content.Context
import app.base.BaseBindingView
import app.di.Injector
import app.ui.binding.TeaserItemBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Source form of ContentCardView.kt (which stays out of the build on its Hilt component): the home
 * feed's free-title card. Its click flow is injected as the other rows' are; the binding's fields
 * are TeaserItemBinding's. ContentItem.progress is always null, so bind's scale animation
 * (app.ui.animation.ScaleAnimator, absent) never ran and is left out.
 */
class ContentCardView(context: Context) : BaseBindingView(context, TeaserItemBinding::class.java) {
    private var injected = false

    @Inject @field:Named("ekBigFreeClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>

    private val imageLoader = ImageUtils

    private val binding: TeaserItemBinding
        get() = getViewBinding()

    init {
        // Skipped in edit mode, where itemClickedFlow stays uninitialised; injected stops a second
        // injection.
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    fun bind(item: ContentItem) {
        imageLoader.loadImage(binding.ivPoster, toThumbnailUrl(item.ekMetadataFree.posterUrl))
        binding.llRating.visibility = GONE
        if (!item.ekMetadataFree.stickerImageUrl.isNullOrEmpty()) {
            imageLoader.loadImage(binding.ivSticker, item.ekMetadataFree.stickerImageUrl)
            binding.ivSticker.visibility = VISIBLE
        } else {
            // Hidden explicitly so a sticker from an earlier bind of this view does not stay
            // visible.
            binding.ivSticker.visibility = GONE
        }
        // Replaced on every bind so clicks report the item bound most recently.
        setOnClickListener { viewScope.launch { ItemClickCollector(this@ContentCardView, item).emitClick() } }
    }
}
