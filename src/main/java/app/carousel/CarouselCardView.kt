/*
 * Shows a landscape poster for a carousel item and, on click, emits the item into the named shared
 * flow. bindItem picks the URL and sets a click listener. Each click launches a coroutine that
 * hands the view and item to ItemClickCollector, which emits into itemClickedFlow. Injection in
 * init sets that flow before any click, except in edit mode.
 */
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

/** Shows the poster of a carousel item and reports clicks on it */
class CarouselCardView @JvmOverloads constructor(
    context: Context,
) : BaseBindingView(context, EkHorizontalSliderBinding::class.java) {
    private val imageLoader = ImageUtils

    private var initialized = false

    @Inject @field:Named("ekHorizontalScrollClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    private val binding: EkHorizontalSliderBinding
        get() = getViewBinding()

    init {
        // Inject view
        if (!isInEditMode) {
            if (!initialized) {
                initialized = true
                Injector.inject(this)
            }
        }
    }

    fun bindItem(item: CarouselItem) {
        item.ekMetadata.run {
            // Prefer thumbBannerUrl to use as poster. Otherwise use thumbWidePosterUrl
            val landscapePosterUrl = thumbBannerUrl.takeUnless { it.isBlank() }
                ?: thumbWidePosterUrl.takeUnless { it.isBlank() }
            // If both URLs are blank, the poster is cleared, so no earlier image stays shown.
            landscapePosterUrl?.also { url ->
                imageLoader.loadImage(binding.poster, url.toThumbnailUrl())
            } ?: imageLoader.clear(binding.poster)
        }
        setOnClickListener {
            // If the view tree has no lifecycle owner, the click emits nothing.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                ItemClickCollector(this@CarouselCardView, item).collect()
            }
        }
    }
}
