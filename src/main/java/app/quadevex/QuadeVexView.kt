package app.quadevex

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.actor.ClickListener
import app.anim.ScaleAnimator
import app.base.BaseBindingView
import app.component.GeneratedComponentHolder
import app.di.ServiceModuleBinding
import app.flow.ClickFlow
import app.manager.ComponentManager
import app.text.TextUtils2
import app.ui.binding.TeaserItemBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import app.view.ViewUtils
import java.util.Locale

class QuadeVexView : BaseBindingView<TeaserItemBinding>, GeneratedComponentHolder {
    private var bindingDelegate: ComponentManager? = null
    private var injected = false

    private val imageLoader = ImageUtils()
    lateinit var itemClickedFlow: ClickFlow


    constructor(context: Context) : super(context, TeaserItemBinding::class.java)



    override fun generatedComponent(): Any? {
        if (bindingDelegate == null) {
            this.bindingDelegate = ComponentManager(this)
        }
        // Created on the first call and reused afterwards, so every caller gets the same
        // component.
        return bindingDelegate!!.generatedComponent()
    }



    private fun getBinding(): TeaserItemBinding {
        return getViewBinding() as TeaserItemBinding
    }

    fun bind(item: EkMetadataItem) {
        val rating = item.rating
        if (rating != null) {
            val cardView = getBinding().cardView
            ViewUtils.animate(cardView, ScaleAnimator(9, cardView, item))
        }
        val ekMetadata = item.ekMetadata
        // Clearing stops a poster from an earlier bind staying visible when this item has none.
        if (!TextUtils.isEmpty(ekMetadata.posterUrl)) {
            ImageUtils.loadImage(imageLoader, getBinding().posterImage, toThumbnailUrl(ekMetadata.thumbPosterUrl))
        } else {
            ImageUtils.clear(getBinding().posterImage)
        }

        val ratingValue = ekMetadata.ratingValue
        // Zero or negative ratings hide the whole rating layout.
        getBinding().ratingLayout.visibility =
                if (ratingValue > 0.0f) View.VISIBLE else View.GONE
        // The text is set even when hidden; Locale.US keeps a dot separator, e.g. 8.46 shows as
        // "8.5".
        getBinding().ratingText.text = String.format(Locale.US, "%.1f", ratingValue)

        if (!TextUtils2.isNullOrEmpty(ekMetadata.stickerImageUrl)) {
            ImageUtils.loadImage(imageLoader, this.getBinding().stickerImage, ekMetadata.stickerImageUrl)
            getBinding().stickerImage.visibility = View.VISIBLE
        } else {
            getBinding().stickerImage.visibility = View.GONE
        }
        // Set again on every bind, so a click reports the item bound last.
        setOnClickListener(ClickListener(9, this, item))
    }

    init {
        // Skipped in edit mode, where itemClickedFlow stays uninitialised; injected stops a second
        // injection.
        if (!isInEditMode && !injected) {
            this.injected = true
            this.itemClickedFlow = ((this.generatedComponent() as ServiceModuleBinding).component.clickFlowProvider.get() as ClickFlow)
        }
    }
}
