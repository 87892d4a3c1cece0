package app.ui.card

import android.content.Context
import androidx.core.view.doOnPreDraw
import app.actor.ClickListener
import app.base.BaseBindingView
import app.component.ComponentManager
import app.component.GeneratedComponentHolder
import app.di.ServiceModuleBinding
import app.flow.ClickFlow
import app.text.TextUtils2
import app.ui.animation.ScaleAnimator
import app.ui.binding.TeaserItemBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl

class ContentCardView(context: Context) :
    BaseBindingView<TeaserItemBinding>(context, TeaserItemBinding::class.java),
    GeneratedComponentHolder<Any?> {
    private var componentManager: ComponentManager? = null
    private var injected = false

    lateinit var itemClickedFlow: ClickFlow

    private val imageLoader = ImageUtils()

    private val binding: TeaserItemBinding
        get() = viewBinding as TeaserItemBinding

    init {
        // Layout previews have no DI graph, so injection is skipped there and itemClickedFlow
        // stays uninitialized.
        if (!isInEditMode) {
            // Ensures the flow is fetched only once per view.
            if (!injected) {
                injected = true
                val component = getComponent() as ContentCardView_GeneratedInjector
                itemClickedFlow = (component as ServiceModuleBinding)
                    .singletonComponent.itemClickedFlowProvider.get() as ClickFlow
            }
        }
    }

    override fun getComponent(): Any {
        // Created on the first request and reused after that.
        if (componentManager == null) {
            componentManager = ComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    fun bind(item: ContentItem) {
        val progress: Float? = item.progress
        if (progress != null) {
            // The scale is set before the first frame, and the animator starts only once the view
            // is about to draw.
            binding.cardView.scaleX = progress
            binding.cardView.scaleY = progress
            binding.cardView.doOnPreDraw { ScaleAnimator(it, item).run() }
        }
        imageLoader.loadImage(binding.posterImage, toThumbnailUrl(item.ekMetadataFree.posterUrl))
        binding.ratingLayout.visibility = GONE
        if (!TextUtils2.isNullOrEmpty(item.ekMetadataFree.stickerUrl)) {
            imageLoader.loadImage(binding.stickerImage, item.ekMetadataFree.stickerUrl)
            binding.stickerImage.visibility = VISIBLE
        } else {
            // Hidden explicitly so a sticker from an earlier bind of this view does not stay
            // visible.
            binding.stickerImage.visibility = GONE
        }
        // Replaced on every bind so clicks report the item bound most recently.
        setOnClickListener(ClickListener(ItemClickCollector(this, item)))
    }
}
