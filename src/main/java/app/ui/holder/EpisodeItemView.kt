/*
 * Binds a continue-watching item into a horizontal poster card. It loads or clears the poster,
 * builds a season and episode subtitle, and shows progress in a way that depends on whether the
 * item is completed. The click flow is fetched once in init from the component of a lazily created
 * f_2 manager; this lookup is skipped in the layout editor. A click emits the bound item into that
 * flow from the view tree's lifecycle scope, and detaching cancels pending image requests.
 */
package app.ui.holder

import kotlinx.coroutines.flow.MutableSharedFlow
import R8.f_2
import dagger.hilt.internal.GeneratedComponentManager
import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.ViewComponentImpl
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import info.zalvirex.btv.R
import app.ui.binding.ViewEkHorizontalBinding
import kotlinx.coroutines.launch

class EpisodeItemView(context: Context) :
    BaseBindingView<ViewEkHorizontalBinding>(context, ViewEkHorizontalBinding::class.java),
    GeneratedComponentManager<Any> {

    lateinit var itemClickedFlow: MutableSharedFlow<Any?>
    private var componentManager: f_2? = null
    private var injected: Boolean = false
    private val imageLoader = ImageUtils

    init {
        if (!isInEditMode && !injected) {
            injected = true
            // Field injection of the click flow from the view component.
            itemClickedFlow = (generatedComponent() as EpisodeItemViewInjector as ViewComponentImpl)
                .singletonComponent.itemClickedFlowProvider.get() as MutableSharedFlow<Any?>
        }
    }

    private val binding: ViewEkHorizontalBinding
        get() = viewBinding as ViewEkHorizontalBinding

    override fun generatedComponent(): Any {
        return obtainComponentManager().generatedComponent()
    }

    private fun obtainComponentManager(): f_2 {
        if (componentManager == null) {
            componentManager = f_2(this)
        }
        return componentManager!!
    }

    fun bind(item: EkContinueItem) {
        val metadata = item.ekMetadataContinue
        // A blank URL counts as missing, and clearing the poster keeps a reused view from showing
        // the previous image.
        val thumbnailUrl = metadata.imageUrl.takeIf { it.isNotBlank() }
        val thumbnailView = binding.poster
        if (thumbnailUrl != null) {
            imageLoader.loadImage(thumbnailView, thumbnailUrl.toThumbnailUrl())
        } else {
            imageLoader.clear(thumbnailView)
        }
        binding.title.text = metadata.title
        // Season 2 and episode 5 give the season text, then ". ", then the episode text; the
        // separator is added only when season text came first.
        var subtitle = ""
        val season = metadata.season
        if (season != null) {
            subtitle += context.getString(R.string.season, season)
        }
        val episode = metadata.episode
        if (episode != null) {
            if (subtitle.isNotBlank()) {
                subtitle += ". "
            }
            subtitle += context.getString(R.string.episode, episode)
        }
        binding.subtitle.text = subtitle
        // With no subtitle, a padding view takes the subtitle's place.
        val hasNoSubtitle = subtitle.isBlank()
        binding.subtitle.visibility = if (hasNoSubtitle) View.GONE else View.VISIBLE
        binding.subtitlePadding.visibility = if (hasNoSubtitle) View.VISIBLE else View.GONE
        val duration = metadata.duration
        val position = metadata.position
        // Position 30 of duration 120 gives 0.25; a zero on either side gives 0 and avoids
        // dividing by zero.
        val progress = if (duration == 0 || position == 0) 0f else position.toFloat() / duration
        // Completed items hide play and scale the progress container to the fraction; other items
        // show play and set the progress value instead.
        if (item.isCompleted) {
            binding.play.visibility = View.GONE
            binding.progressContainer.visibility = View.VISIBLE
            binding.progressContainer.scaleX = progress
        } else {
            binding.progressContainer.visibility = View.GONE
            binding.play.visibility = View.VISIBLE
            binding.progress.progress = progress
        }
        setOnClickListener {
            // If the view tree has no lifecycle owner, the click emits nothing.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch { collectItemClicks(item) }
        }
    }

    override fun onDetachedFromWindow() {
        imageLoader.cancelRequests()
        super.onDetachedFromWindow()
    }
}
