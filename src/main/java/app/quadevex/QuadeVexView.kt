/*
 * Teaser view that injects its named click flow once when created. bind fills the
 * TeaserItemBinding from an EkMetadataItem: it may schedule a scale animation, loads or clears the
 * poster, shows rating and sticker only when present, and sets an item click listener.
 */
package app.quadevex

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.actor.ClickListener
import app.anim.ScaleAnimator
import app.base.BaseBindingView
import app.di.Injector
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import app.ui.binding.TeaserItemBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import androidx.core.view.OneShotPreDrawListener
import java.util.Locale

class QuadeVexView : BaseBindingView {
    /**
     * Guards the init block so Injector.inject runs at most once per instance.
     */
    private var injected = false

    private val imageLoader = ImageUtils
    @Inject @field:Named("ekBigClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>


    constructor(context: Context) : super(context, TeaserItemBinding::class.java)



    private fun getBinding(): TeaserItemBinding {
        return getViewBinding<TeaserItemBinding>()
    }

    fun bind(item: EkMetadataItem) {
        val rating = item.rating
        if (rating != null) {
            val cardView = getBinding().cardTeaser
            // OneShotPreDrawListener fires before the next draw and then removes itself, so the
            // animation runs once.
            OneShotPreDrawListener.add(cardView, ScaleAnimator(9, cardView, item))
        }
        val ekMetadata = item.ekMetadata
        // Checks posterUrl but loads thumbPosterUrl; clearing otherwise stops an earlier poster
        // from staying visible.
        if (!TextUtils.isEmpty(ekMetadata.posterUrl)) {
            imageLoader.loadImage(getBinding().ivPoster, toThumbnailUrl(ekMetadata.thumbPosterUrl))
        } else {
            imageLoader.clear(getBinding().ivPoster)
        }

        val ratingValue = ekMetadata.kinopoiskR
        getBinding().llRating.visibility =
                if (ratingValue > 0.0f) View.VISIBLE else View.GONE
        // Text is set even when the row is hidden; for example, 8.04 formats as 8.0 with a dot
        // separator.
        getBinding().tvRating.text = String.format(Locale.US, "%.1f", ratingValue)

        if (!ekMetadata.stickerImageUrl.isNullOrEmpty()) {
            imageLoader.loadImage(this.getBinding().ivSticker, ekMetadata.stickerImageUrl)
            getBinding().ivSticker.visibility = View.VISIBLE
        } else {
            getBinding().ivSticker.visibility = View.GONE
        }
        setOnClickListener(ClickListener(9, this, item))
    }

    init {
        // isInEditMode skips injection when the view is rendered in the layout editor.
        if (!isInEditMode && !injected) {
            this.injected = true
            Injector.inject(this)
        }
    }
}
