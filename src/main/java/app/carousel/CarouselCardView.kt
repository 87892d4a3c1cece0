package app.carousel

import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.di.ServiceModuleBinding
import app.ui.binding.EkHorizontalSliderBinding
import app.ui.player.ImageUtils
import app.ui.player.toThumbnailUrl
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/** Shows the poster of a carousel item and reports clicks on it */
class CarouselCardView @JvmOverloads constructor(
    context: Context,
) : BaseBindingView<EkHorizontalSliderBinding>(context, EkHorizontalSliderBinding::class.java),
    GeneratedComponentManager<Any> {
    private val imageLoader = ImageUtils()

    private var component: ViewComponentManager? = null
    private var initialized = false

    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    private val binding: EkHorizontalSliderBinding
        get() = viewBinding

    /**
     * In edit mode nothing is injected, so itemClickedFlow stays uninitialised and a click would
     * throw.
     */
    init {
        // Inject view
        if (!isInEditMode) {
            // Guard keeps the injection to a single run per instance.
            if (!initialized) {
                initialized = true
                (generatedComponent() as ServiceModuleBinding).singletonComponent.itemClickedFlowProvider.get().also { flow ->
                    itemClickedFlow = flow
                }
            }
        }
    }

    /**
     * The component manager is created on first use and reused afterwards.
     */
    override fun generatedComponent(): Any {
        if (component == null) {
            component = ViewComponentManager(this)
        }
        return component!!.generatedComponent()
    }

    fun bindItem(item: CarouselItem) {
        item.ekMetadata.run {
            // Prefer thumbBannerUrl to use as poster. Otherwise use thumbWidePosterUrl
            val landscapePosterUrl = thumbBannerUrl.takeUnless { it.isBlank() }
                ?: thumbWidePosterUrl.takeUnless { it.isBlank() }
            // When neither URL is usable, the poster is cleared so no previously loaded image
            // stays shown.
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
