/*
 * Shows episodes in a horizontal carousel and gets a shared click flow from the Hilt component.
 * The init block injects that flow once, except in the layout editor. It then sets up a horizontal
 * layout manager, spacing and an adapter with a single episode delegate. generatedComponent
 * creates the component manager on first use and returns the same one on later calls.
 */
package app.episodes3

import kotlinx.coroutines.flow.MutableSharedFlow
import adapters.DelegatesAdapter
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingView
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ViewEpisodeCarouselBinding
import decoration.SpaceItemDecoration
import delegates.EpisodeDelegate
import app.playback3.ViewComponentImpl
import info.zalvirex.btv.R

/**
 * Карусель с эпизодами
 */
class EpisodeCarouselView @JvmOverloads constructor(
    context: Context) : BaseBindingView(context, ViewEpisodeCarouselBinding::class.java), GeneratedComponentManager<Any> {

    /** Для обработки действий */
    lateinit var allClickedFlow: MutableSharedFlow<Unit>

    /**
     * Casts the base class binding on every access.
     */
    private val binding get() = super.viewBinding as ViewEpisodeCarouselBinding

    private var injected = false
    private var componentManager: ViewComponentManager? = null

    init {
        // The layout editor has no Hilt component, so injection is skipped there and
        // allClickedFlow stays unset, so reading it throws.
        if (!isInEditMode && !injected) {
            injected = true
            // The generated component must be both an EpisodeCarouselViewInjector and a
            // ViewComponentImpl, or the casts throw.
            @Suppress("UNCHECKED_CAST")
            allClickedFlow = ((generatedComponent() as EpisodeCarouselViewInjector) as ViewComponentImpl)
                .singletonComponent.allClickedFlowProvider.get() as MutableSharedFlow<Unit>
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The gap comes from the episode_space dimension, converted to pixels.
        binding.recycler.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.episode_space), 0))
        binding.recycler.layoutManager = layoutManager
        val clickHelper = DelegatesAdapter(listOf(EpisodeDelegate(context, 2)))
        binding.recycler.adapter = clickHelper
    }

    override fun generatedComponent(): Any {
        // The manager is created on the first call, which init makes, and is reused after that.
        if (componentManager == null) {
            componentManager = ViewComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }
}
