/*
 * List-item view bound to EkListItemBinding that fetches the shared item-click flow from the Hilt
 * singleton component, reached through generatedComponent. It does this only when it is
 * constructed outside the layout editor. The init block runs after componentManager and isInjected
 * get their initial values, so the lazy lookup it triggers sees null and false.
 */
package app.ui.itemclick

import android.content.Context
import app.base.BaseBindingView
import app.di.ServiceModuleBinding
import app.ui.player.ImageUtils
import app.ui.binding.EkListItemBinding

internal class ItemClickView(context: Context) : BaseBindingView<EkListItemBinding>(
    context, EkListItemBinding::class.java
), dagger.hilt.internal.GeneratedComponentManager<Any> {

    private var componentManager: R8.f_2? = null
    private var isInjected = false

    lateinit var itemClickedFlow: kotlinx.coroutines.flow.MutableSharedFlow<*>

    init {
        if (!isInEditMode && !isInjected) {
            isInjected = true
            itemClickedFlow = ((generatedComponent() as ItemClickViewInjector) as ServiceModuleBinding)
                .singletonComponent.itemClickedFlowProvider.get()
        }
    }

    private val subscriptions: ImageUtils = ImageUtils

    /**
     * Casts the base class's viewBinding to the concrete binding type on every read.
     */
    private val binding: EkListItemBinding
        get() = viewBinding as EkListItemBinding

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = R8.f_2(this)
        }
        return componentManager!!.generatedComponent()
    }

    override fun onDetachedFromWindow() {
        subscriptions.javaClass
        super.onDetachedFromWindow()
    }

}
