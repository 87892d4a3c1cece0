package app.carousel

import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.Injector
import app.ui.binding.EkHorizontalSliderBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Source form of CarouselCardView.kt (which stays out of the build on its Hilt component): one banner
 * of the home feed's slider (kind 20). Its click flow is injected as the other rows' are (the flow
 * HomeViewModel.onEkHorizontalScrollClicked hears); bind is named as ItemAdapter calls it.
 */
class CarouselCardView(context: Context) : BaseBindingView(context, EkHorizontalSliderBinding::class.java) {
    private val imageLoader = ImageUtils

    private var initialized = false

    @Inject @field:Named("ekHorizontalScrollClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any>

    private val binding: EkHorizontalSliderBinding
        get() = getViewBinding()

    init {
        // In edit mode nothing is injected; the guard keeps the injection to a single run.
        if (!isInEditMode && !initialized) {
            initialized = true
            Injector.inject(this)
        }
    }

    fun bind(item: CarouselItem) {
        item.ekMetadata.run {
            // Prefer thumbBannerUrl to use as poster. Otherwise use thumbWidePosterUrl; with
            // neither, the poster is cleared so no previously loaded image stays shown.
            val landscapePosterUrl = thumbBannerUrl.takeUnless { it.isBlank() }
                ?: thumbWidePosterUrl.takeUnless { it.isBlank() }
            landscapePosterUrl?.also { url ->
                imageLoader.loadImage(binding.poster, url.toThumbnailUrl())
            } ?: imageLoader.clear(binding.poster)
        }
        // Each bind replaces the listener, so a click reports the latest bound item. Without an
        // attached lifecycle owner the click is dropped.
        setOnClickListener {
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                ItemClickCollector(this@CarouselCardView, item).collect()
            }
        }
    }
}
