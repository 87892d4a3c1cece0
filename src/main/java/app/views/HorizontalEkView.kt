/*
 * Binds one HorizontalQuadeVex into a horizontal card: title, a genre line, a year-and-country
 * line, slogan, poster, rating and like controls. Construction injects two named click flows, and
 * ItemClickCollector and LikeClickCollector emit items into them through this view. bind can run
 * many times on the same view. Every branch sets each like control's visibility and replaces its
 * listeners, so a reused view never keeps state from an earlier item.
 */
package app.views

import android.content.Context
import android.text.TextUtils
import android.view.View
import app.base.BaseBindingView
import app.di.Injector
import flows.ClickFlow
import app.payment.BankPayPayload
import app.ui.binding.HorizontalEkBinding
import app.ui.player.ImageUtils
import info.zalvirex.btv.R
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named

class HorizontalEkView(context: Context) :
    BaseBindingView(context, HorizontalEkBinding::class.java) {

    /**
     * Flow that receives items when a card is clicked; ItemClickCollector emits into it through
     * this view.
     */
    @Inject @field:Named("ekClickedFlow")
    lateinit var itemClickedFlow: ClickFlow
    /**
     * Flow that receives items from like clicks; LikeClickCollector and LikeClickSubscriber emit
     * into it.
     */
    @Inject @field:Named("ekLikeClickedFlow")
    lateinit var likeClickedFlow: ClickFlow
    private var injected = false

    init {
        // Injection is skipped in the layout editor, where isInEditMode is true, so the named
        // flows stay uninitialized there; the flag keeps injection to a single run.
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    private val imageLoader = ImageUtils

    /**
     * The getter calls getViewBinding() on each access, so bind copies it into a local once.
     */
    private val binding: HorizontalEkBinding
        get() = getViewBinding()

    fun bind(item: HorizontalQuadeVex) {
        val metadata = item.ekMetadata
        val binding = binding
        binding.title.text = metadata.ekTitle
        val genre = metadata.genre
        var genreText = ""

        // With no genre the line is only the type label, for example "SFILM" gives the
        // series_movie string; an unknown type gives an empty line.
        if (TextUtils.isEmpty(genre)) {
            genreText = when (metadata.ekType) {
                "FILM" -> resources.getString(R.string.movie)
                "SFILM" -> resources.getString(R.string.series_movie)
                "TVSHOW" -> resources.getString(R.string.series)
                else -> ""
            }
        } else {
            val str = metadata.ekType
            // Only TVSHOW gets a series-label prefix ahead of the genre; other types join the
            // genre onto an empty string.
            if ("TVSHOW".equals(str)) {
                genreText = CommonUtils.concatThree("", resources.getString(R.string.series), ": ")
            }
            genreText = BankPayPayload.join(genreText, genre)
        }

        binding.genre.text = genreText

        // Year, then only the first country, for example year "2019" and countries ["France",
        // "Italy"] give "2019, France", and no year gives "France".
        val sb = StringBuilder()

        val year = metadata.year
        if (!TextUtils.isEmpty(year)) {
            sb.append(year)
        }

        val countries = metadata.countries
        if (!countries.isEmpty()) {
            // The separator is added only when a year was written first.
            if (sb.length > 0) {
                sb.append(", ")
            }
            sb.append(countries[0])
        }

        binding.countriesWithYear.text = sb.toString()
        binding.slogan.text =metadata.recReason
        imageLoader.loadImage(binding.poster, metadata.posterUrl)
        // Locale.US keeps a dot as the decimal mark and one digit after it, for example 8.46
        // becomes "8.5".
        binding.rating.text =String.format(Locale.US, "%.1f",metadata.kinopoiskR)
        // A zero or negative rating hides the whole rating
        // block.
        binding.ratingContainer.visibility = if (metadata.kinopoiskR > 0.0F) View.VISIBLE else View.GONE

        // Like controls appear only for isZalviRex items: the toggle when liking is selectable,
        // otherwise the favorite button.
        if (item.isZalviRex) {
            if (item.isLikeSelectable) {
                binding.likeButton.visibility = View.GONE
                binding.likeToggle.visibility = View.VISIBLE
                val likeToggle = binding.likeToggle
                // The toggle is selected when ratingValue is positive and unselected for zero or
                // negative values.
                likeToggle.isSelected = metadata.ratingValue > 0
                likeToggle.updateDrawables()
                binding.likeToggle.onTriggered =
                    LikeToggleAction(item, this)
            } else {
                binding.likeToggle.visibility = View.GONE
                binding.likeButton.visibility = View.VISIBLE
                binding.likeButton.setImageResource(
                    if (item.isFavorite) {
                        R.drawable.ic_like_selected
                    } else {
                        R.drawable.ic_like_normal
                    }
                )
                // Gets argument 0, while the whole-card listener below gets 1, so the two
                // listeners differ in that value.
                binding.likeButton.setOnClickListener(ViewClickListener(this, item, 0))
            }
        } else {
            binding.likeButton.visibility = View.GONE
            binding.likeToggle.visibility = View.GONE
        }

        // Set on every bind, this replaces the previous listener so a click refers to the current
        // item.
        setOnClickListener(ViewClickListener(this, item, 1))
    }
}
