package app.ui.viewmodel

import android.content.Context
import app.base.BaseBindingView
import app.core.ComponentManager
import app.core.GeneratedComponentHolder
import app.ui.binding.MqDeviceBinding

/**
 * Custom view class extending [BaseBindingView] with a ViewBinding of [MqDeviceBinding] type
 * and an assigned [viewModel].
 */
class BindingViewModelView(
    context: Context,
    bindingCls: Class<MqDeviceBinding>,
) : BaseBindingView<MqDeviceBinding>(
        context,
        bindingCls,
    ),
    GeneratedComponentHolder {

    private var componentManager: ComponentManager? = null
    private var injected = false

    /**
     * Lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ActorsRepository

    /**
     * Fetched from the base class on every read rather than held in a field.
     */
    private val binding: MqDeviceBinding
        get() = getViewBinding()

    // The component manager is created on first access
    override fun generatedComponent(): Any {
        val manager = componentManager ?: ComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }
}
