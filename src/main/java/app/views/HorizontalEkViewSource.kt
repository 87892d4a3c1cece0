package app.views

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.Injector
import app.ui.binding.HorizontalEkBinding
import app.ui.player.ImageUtils
import info.zalvirex.btv.R
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Source form of HorizontalEkView.kt (which stays out of the build on its Hilt component): a
 * recommendation row. Its flows are injected as the other rows' are; the like toggle's handler is
 * TaskLambda kind 12 written out, the
 * clicks ViewClickListener's kinds.
 */
class HorizontalEkView(context: Context) : BaseBindingView(context, HorizontalEkBinding::class.java) {

    private var injected = false

    @Inject @field:Named("ekClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>

    @Inject @field:Named("ekLikeClickedFlow")
    lateinit var likeClickedFlow: MutableSharedFlow<Any>

    init {
        // Skipped in edit mode, where both flows stay unset; injected stops a second injection.
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    private val binding: HorizontalEkBinding
        get() = getViewBinding()

    fun bind(item: HorizontalQuadeVex) {
        val metadata = item.ekMetadata
        binding.title.text = metadata.ekTitle
        val genre = metadata.genre
        // With no genre, the type alone picks the label; a TVSHOW's genre follows "Series: ".
        binding.genre.text = if (TextUtils.isEmpty(genre)) {
            when (metadata.ekType) {
                "FILM" -> resources.getString(R.string.movie)
                "SFILM" -> resources.getString(R.string.series_movie)
                "TVSHOW" -> resources.getString(R.string.series)
                else -> ""
            }
        } else {
            (if (metadata.ekType == "TVSHOW") resources.getString(R.string.series) + ": " else "") + genre
        }
        // The year, then the first country after ", ": 2019 and [France, Italy] give "2019, France".
        binding.countriesWithYear.text = listOfNotNull(metadata.year.takeIf { it.isNotEmpty() }, metadata.countries.firstOrNull())
            .joinToString(", ")
        binding.slogan.text = metadata.recReason
        ImageUtils.loadImage(binding.poster, metadata.posterUrl)
        binding.rating.text = String.format(Locale.US, "%.1f", metadata.kinopoiskR)
        binding.ratingContainer.visibility = if (metadata.kinopoiskR > 0.0F) VISIBLE else GONE

        // Like controls appear only for isZalviRex items: the toggle when liking is selectable,
        // otherwise the favorite button.
        if (item.isZalviRex) {
            if (item.isLikeSelectable) {
                binding.likeButton.visibility = GONE
                binding.likeToggle.visibility = VISIBLE
                binding.likeToggle.isSelected = metadata.ratingValue > 0
                binding.likeToggle.updateDrawables()
                binding.likeToggle.onTriggered = { value ->
                    // The flag is set before the launch so the collector sees the new value.
                    item.isFavorite = value
                    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = LikeClickCollector(this, item))
                }
            } else {
                binding.likeToggle.visibility = GONE
                binding.likeButton.visibility = VISIBLE
                binding.likeButton.setImageResource(if (item.isFavorite) R.drawable.ic_like_selected else R.drawable.ic_like_normal)
                binding.likeButton.setOnClickListener { viewScope.launch(block = LikeClickSubscriber(this, item)) }
            }
        } else {
            binding.likeButton.visibility = GONE
            binding.likeToggle.visibility = GONE
        }
        // As ViewClickListener (out of the build) does: the like button and the whole row each launch per click.
        setOnClickListener { viewScope.launch(block = ItemClickCollector(this, item)) }
    }
}
