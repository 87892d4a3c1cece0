package actor

import android.content.Context
import app.base.BaseBindingView
import kotlinx.coroutines.flow.MutableSharedFlow
import R8.f_2
import dagger.hilt.internal.GeneratedComponentManager

class ClickableItemView(context: Context, bindingClass: Class<*>) : BaseBindingView(context, bindingClass), GeneratedComponentManager<Any> {

    var componentManager: f_2? = null
    var injected = false
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    /**
     * Creates the component manager on the first call and returns the same instance afterwards.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = f_2(this)
        }
        return componentManager!!.generatedComponent()
    }
}
