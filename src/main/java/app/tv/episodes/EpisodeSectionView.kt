package app.tv.episodes

import adapter.ItemAdapter
import android.content.Context
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingView
import app.decoration.SpaceItemDecoration
import app.di.Injector
import app.providers.ProviderFactoryMap
import app.ui.binding.TeaserBinding
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named

class EpisodeSectionView(
    context: Context,
) : BaseBindingView(
    TeaserBinding::class.java, context, null, 0
) {

    private var injected = false
    @Inject @Named("horizontalListWithTitleAllClickedFlow")
    lateinit var allClickedFlow: MutableSharedFlow<SectionModel>

    private val binding get() = getViewBinding<TeaserBinding>()

    init {
        // Pulls the click flow out of the generated component
        if (!isInEditMode && !injected) {
            // The flag is set before the lookup, so injection runs at most once per view instance.
            injected = true
            Injector.inject(this)
        }

        //Layout Manager
        context.let {
            // Horizontal and not reversed, so items run from the left edge.
            LinearLayoutManager(it, LinearLayoutManager.HORIZONTAL, false)
        }.also {
            binding.recyclerView.addItemDecoration(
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
     * Whole teasers that fit across the screen, with any fraction dropped; for example, 1920 px
     * wide / 320 px per teaser gives 6.
     */
    val maxItemsOnScreen: Int
        get() = (resources.displayMetrics.widthPixels / resources.getDimension(R.dimen.teaser_item_width)).toInt()

    fun bind(sectionModel: SectionModel) {
        // GONE, unlike INVISIBLE, frees the button's space when it is hidden.
        binding.tvAll.visibility = if (sectionModel.showButton) VISIBLE else GONE

        binding.tvTitle.text = sectionModel.title

        // Items are set only when the adapter is an ItemAdapter; otherwise this call does nothing.
        binding.recyclerView.adapter
            .let { it as? ItemAdapter }
            ?.setItems(sectionModel.items)
        if (sectionModel.scrollToStart) {
            binding.recyclerView.scrollToPosition(0)
        }

        // Each bind replaces the listener, so a click always emits the most recently bound
        // section.
        binding.tvAll.setOnClickListener {
            // With no lifecycle owner, such as a detached view, the click is ignored.
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                emitAllClicked(sectionModel)
            }
        }
    }
}
