package app.tv.episodes

import R8.f_2
import dagger.hilt.internal.GeneratedComponentManager
import adapter.ItemAdapter
import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingView
import app.decoration.SpaceItemDecoration
import app.di.ServiceModuleBinding
import app.providers.ProviderFactoryMap
import app.ui.binding.TeaserBinding
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class EpisodeSectionView(
    context: Context,
) : BaseBindingView<TeaserBinding>(
    TeaserBinding::class.java, context, null, 0
), GeneratedComponentManager<Any> {

    private var componentManager: f_2? = null
    private var injected = false
    lateinit var allClickedFlow: MutableSharedFlow<SectionModel>

    private val binding get() = viewBinding

    init {
        // Pulls the click flow out of the generated component
        if (!isInEditMode && !injected) {
            // The flag is set before the lookup, so injection runs at most once per view instance.
            injected = true
            // The component returned by a() must implement both interfaces, or this cast throws
            // ClassCastException.
            val componentBankPayProvider: ServiceModuleBinding =
                generatedComponent() as EpisodeSectionViewInjector as ServiceModuleBinding
            allClickedFlow = componentBankPayProvider.component.clickFlowProvider.get()
        }

        //Layout Manager
        context.let {
            // Horizontal and not reversed, so items run from the left edge.
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }.also {
            binding.recyclerView.i(
                SpaceItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.episode_space),
                    0
                )
            )
            binding.recyclerView.layoutManager = it
        }

        //Adapters
        listOf(
            ProviderFactoryMap(context, 2),
            ProviderFactoryMap(context, 0),
            ProviderFactoryMap(context, 4)
        ).let {
            ItemAdapter(it)
        }.also {
            binding.recyclerView.adapter = it
        }
    }

    /**
     * The component manager is created on the first call and reused afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = f_2(this)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Whole teasers that fit across the screen, with any fraction dropped; for example, 1920 px
     * wide / 320 px per teaser gives 6.
     */
    val maxItemsOnScreen: Int
        get() = (resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.teaser_item_width)).toInt()

    fun bindSection(sectionModel: SectionModel) {
        // GONE, unlike INVISIBLE, frees the button's space when it is hidden.
        binding.allButton.visibility = if (sectionModel.showButton) VISIBLE else GONE

        binding.titleText.text = sectionModel.title

        // Items are set only when the adapter is an ItemAdapter; otherwise this call does nothing.
        binding.recyclerView.adapter
            .let { it as? ItemAdapter }
            ?.setItems(sectionModel.items)
        if (sectionModel.scrollToStart) {
            binding.recyclerView.k0(0)
        }

        // Each bind replaces the listener, so a click always emits the most recently bound
        // section.
        binding.allButton.setOnClickListener {
            // With no lifecycle owner, such as a detached view, the click is ignored.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                emitAllClicked(sectionModel)
            }
        }
    }
}
