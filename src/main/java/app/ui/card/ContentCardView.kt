/*
 * Card view that shows a content item's poster and optional sticker, runs a scale animation when
 * the item carries a progress value, and forwards clicks. On click, ItemClickCollector receives
 * the item that was bound last and passes it into the flow injected under the ekBigFreeClickedFlow
 * name.
 */
package app.ui.card

import android.content.Context
import androidx.core.view.doOnPreDraw
import app.actor.ClickListener
import app.base.BaseBindingView
import app.di.Injector
import app.ui.animation.ScaleAnimator
import app.ui.binding.TeaserItemBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow

class ContentCardView(context: Context) :
    BaseBindingView(context, TeaserItemBinding::class.java) {
    private var injected = false

    @Inject @field:Named("ekBigFreeClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>

    private val imageLoader = ImageUtils

    private val binding: TeaserItemBinding
        get() = getViewBinding()

    /**
     * Injection is skipped in the layout editor's preview mode.
     */
    init {
        if (!isInEditMode) {
            if (!injected) {
                injected = true
                Injector.inject(this)
            }
        }
    }

    fun bind(item: ContentItem) {
        val progress: Float? = item.progress
        // The scale is set to progress before the next draw, so ScaleAnimator starts from that
        // size.
        if (progress != null) {
            binding.cardTeaser.scaleX = progress
            binding.cardTeaser.scaleY = progress
            binding.cardTeaser.doOnPreDraw { ScaleAnimator(it, item).run() }
        }
        imageLoader.loadImage(binding.ivPoster, toThumbnailUrl(item.ekMetadataFree.posterUrl))
        binding.llRating.visibility = GONE
        // Both branches set the sticker visibility, so rebinding never keeps the previous item's
        // sticker shown or hidden.
        if (!item.ekMetadataFree.stickerImageUrl.isNullOrEmpty()) {
            imageLoader.loadImage(binding.ivSticker, item.ekMetadataFree.stickerImageUrl)
            binding.ivSticker.visibility = VISIBLE
        } else {
            binding.ivSticker.visibility = GONE
        }
        // A new listener is created on each bind, so a click always reports the most recently
        // bound item.
        setOnClickListener(ClickListener(ItemClickCollector(this, item)))
    }
}
