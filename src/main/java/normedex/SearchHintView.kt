/*
 * Shows one search suggestion in one of four layouts, chosen by hint type: an actor row, a scaled
 * item card, a scaled card with rating and sticker, or a text row for every other type. bind fills
 * the chosen sub-layout and hides the other three. It also sets a HintClickListener with a code
 * per layout, so each rebind of a reused view resets both visibility and click target. The card
 * layouts are scaled by ScaleCenterRunnable just before their next draw. The click flow is
 * injected once, at construction, outside edit mode.
 */
package normedex

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import app.base.BaseBindingView
import app.di.Injector
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import app.model.HintType
import app.ui.binding.SearchHintBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import info.zalvirex.btv.R
import java.util.Locale

class SearchHintView(context: Context) : BaseBindingView(
    context,
    SearchHintBinding::class.java
) {

    private var initialized = false
    @Inject @field:Named("searchHintClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>

    init {
        // Edit mode skips injection, so itemClickedFlow stays unset there and reading it would
        // throw.
        if (!isInEditMode) {
            if (!initialized) {
                initialized = true

                Injector.inject(this)
            }
        }
    }

    private val imageLoader = ImageUtils

    /**
     * Fetched from the base class on each access rather than stored in a field.
     */
    private val binding: SearchHintBinding
        get() = getViewBinding<SearchHintBinding>()

    fun bind(item: SearchHintItem) {
        val hint = item.searchHint
        val title =  hint.title
        val type = hint.type
        val imageUrl = hint.imageUrl

        // Every branch sets all four layout visibilities, so nothing from the previous hint stays
        // visible.
        when (type) {
            HintType.ACTOR -> {
                binding.actorView.name.text = title
                imageLoader.loadCircleImage(binding.actorView.avatar, imageUrl)

                // The last argument differs per layout: 0 actor, 2 item, 3 card, 1 text row.
                setOnClickListener(
                    HintClickListener(this, item, 0)
                )
                binding.tagLayout.isVisible = false
                binding.viewItem.root.isVisible = false
                binding.viewCard.root.isVisible = false
                binding.actorView.root.isVisible = true
            }
            HintType.ITEM -> {
                // Scaling waits for pre-draw because the runnable reads the card's width and
                // height, which are zero before layout. OneShotPreDrawListener removes itself
                // after running once.
                OneShotPreDrawListener.add(
                    binding.viewItem.cardView,
                    ScaleCenterRunnable(
                        binding.viewItem.cardView, item, 0
                    )
                )
                imageLoader.loadImage(
                    binding.viewItem.poster, imageUrl
                )
                setOnClickListener(
                    HintClickListener(this, item, 2)
                )
                binding.tagLayout.isVisible = false
                binding.viewCard.root.isVisible = false
                binding.actorView.root.isVisible = false
                binding.viewItem.root.isVisible = true
            }
            HintType.CARD -> {
                OneShotPreDrawListener.add(
                    binding.viewCard.cardView,
                    ScaleCenterRunnable(
                        binding.viewCard.cardView, item, 1
                    )
                )
                setOnClickListener(
                    HintClickListener(this, item, 3)
                )
                // The card poster loads the URL returned by toThumbnailUrl, not imageUrl itself.
                val thumbUrl = toThumbnailUrl(imageUrl)
                imageLoader.loadImage(binding.viewCard.poster, thumbUrl)
                val rating = hint.rating
                // The badge shows only for a positive rating, but the text is always set.
                // Locale.US keeps a dot as separator, so 8.46 shows as "8.5".
                binding.viewCard.ratingLayout.isVisible = rating > 0.0f
                binding.viewCard.ratingText.text = String.format(Locale.US, "%.1f", rating)
                val sticker = hint.stickerUrl
                // Both branches set visibility, so a reused view does not show the previous hint's
                // sticker.
                if (!sticker.isBlank()) {
                    imageLoader.loadImage(
                        binding.viewCard.sticker, sticker
                    )
                    binding.viewCard.sticker.isVisible = true
                } else {
                    binding.viewCard.sticker.isVisible = false
                }
                binding.tagLayout.isVisible = false
                binding.actorView.root.isVisible = false
                binding.viewItem.root.isVisible = false
                binding.viewCard.root.isVisible = true
            }
            else -> {
                val subtitle = hint.year
                val titleSearchHint = when (type) {
                    HintType.CARD -> if (!subtitle.isBlank()) "$title ($subtitle)" else title
                    // Genres go through the formatted string resource, and tags get a leading '#'.
                    HintType.GENRE -> context.getString(R.string.genre, title)
                    HintType.TAG -> "#$title"
                    else -> title
                }
                // Matching ignores case by upper-casing both strings in the default locale. For
                // tag "#Drama" and query "dr", start is 1 and end is 3.
                val upperTitle = titleSearchHint.uppercase(Locale.getDefault())
                val searchString = item.searchString
                val upperSearch = searchString.uppercase(Locale.getDefault())
                val start = upperTitle.indexOf(upperSearch)
                val end = searchString.length + start
                val styledTitle = SpannableString(titleSearchHint)
                // A query that is not found gives -1, and then the title gets no highlight.
                if (start >= 0) {
                    styledTitle.setSpan(ForegroundColorSpan(context.resources.getColor(android.R.color.white)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    styledTitle.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (!subtitle.isBlank() && titleSearchHint == "$title ($subtitle)") {
                    styledTitle.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.gray_button_disable)), title.length, titleSearchHint.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                // For tags, the leading '#' alone is made white, bold and 1.2 times larger.
                if (type == HintType.TAG) {
                    styledTitle.setSpan(ForegroundColorSpan(context.resources.getColor(android.R.color.white)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    styledTitle.setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    styledTitle.setSpan(RelativeSizeSpan(1.2f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                binding.tagTitle.text = styledTitle
                when (type) {
                    HintType.CARD -> {
                        binding.tagIcon.setImageResource(R.drawable.ic_movie)
                        binding.tagIcon.isVisible = true
                    }
                    HintType.ACTOR -> {
                        binding.tagIcon.setImageResource(R.drawable.ic_person)
                        binding.tagIcon.isVisible = true
                    }
                    HintType.ITEM -> {
                        binding.tagIcon.setImageResource(R.drawable.ic_t_v)
                        binding.tagIcon.isVisible = true
                    }
                    else -> binding.tagIcon.isVisible = false
                }
                setOnClickListener(
                    HintClickListener(this, item, 1)
                )
                binding.viewCard.root.isVisible = false
                binding.actorView.root.isVisible = false
                binding.viewItem.root.isVisible = false
                binding.tagLayout.isVisible = true
            }
        }
    }

    /**
     * Passes all four image views to imageLoader.clear before the superclass detach, including
     * views of layouts that are hidden for the current hint.
     */
    override fun onDetachedFromWindow() {
        listOf(binding.actorView.avatar, binding.viewItem.poster, binding.viewCard.poster, binding.viewCard.sticker).forEach(imageLoader::clear)
        super.onDetachedFromWindow()
    }
}
