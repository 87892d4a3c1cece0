package app.ui.tvstream

import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingView
import app.core.ComponentManager
import app.core.GeneratedComponentHolder
import app.di.ViewComponent
import app.ui.binding.TvStreamSmallBinding
import app.ui.player.ImageUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TvStreamSmallView(
    context: Context,
) : BaseBindingView<TvStreamSmallBinding>(context, TvStreamSmallBinding::class.java),
    GeneratedComponentHolder {

    private var componentManager: ComponentManager? = null
    private var injected = false

    /**
     * Assigned only in init outside edit mode, so in the layout editor it stays unset and reading
     * it throws.
     */
    lateinit var itemClickedFlow: MutableSharedFlow<TvStreamSmallItem>

    init {
        // Inject dependencies once, skipped in the layout editor
        if (!isInEditMode && !injected) {
            injected = true
            itemClickedFlow =
                ((generatedComponent() as TvStreamSmallViewInjector) as ViewComponent)
                    .appComponent.clickFlowProvider.get()
        }
    }

    val imageLoaderHelper = ImageUtils()

    private val binding: TvStreamSmallBinding
        get() = getViewBinding()

    // The component manager is created on first access
    override fun generatedComponent(): Any {
        val manager = componentManager ?: ComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    fun bindItem(item: TvStreamSmallItem) {
        imageLoaderHelper.loadImage(
            binding.poster,
            item.tvStream.posterUrl
        )
        // Replaces any earlier listener, so a view that is bound again emits only its latest item.
        setOnClickListener {
            // With no lifecycle owner in the view tree, the click is dropped. The emit is
            // cancelled along with that lifecycle's scope.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = ItemClickObserver(this, item))
        }
    }
}
