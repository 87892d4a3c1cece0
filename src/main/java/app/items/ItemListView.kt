package app.items

import android.content.Context
import app.base.BaseBindingView
import app.di.ServiceModuleBinding
import app.ui.player.ImageUtils
import app.ui.binding.TvListItemBinding

/**
 * The isInEditMode check keeps injection out of layout previews, and the initialized flag limits
 * injection to one run per instance.
 */
class ItemListView(context: Context?) : BaseBindingView<TvListItemBinding?>(context, TvListItemBinding::class.java), dagger.hilt.internal.GeneratedComponentManager<Any> {
    private var delegate: R8.f_2? = null
    private var initialized = false
    lateinit var itemClickedFlow: kotlinx.coroutines.flow.MutableSharedFlow<Any?>
    val imageLoaderHelper = ImageUtils()
    private val binding: TvListItemBinding
        private get() = getViewBinding() as TvListItemBinding

    init {
        if (!isInEditMode && !initialized) {
            initialized = true
            val appComponent = this.generatedComponent() as ItemListViewInjector
            val serviceModule = appComponent as ServiceModuleBinding
            itemClickedFlow = serviceModule.singletonComponent.itemClickedFlowProvider.get() as kotlinx.coroutines.flow.MutableSharedFlow<Any?>
        }
    }

    override fun generatedComponent(): Any {
        // The delegate is created on the first call and reused afterwards, so every call answers
        // from the same instance.
        if (delegate == null) {
            delegate = R8.f_2(this)
        }
        return delegate!!.generatedComponent()
    }
}
