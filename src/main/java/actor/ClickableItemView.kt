/*
 * A binding-based view that also serves as its own Hilt component holder, creating a
 * ViewComponentManager the first time a component is requested and reusing it on later calls.
 */
package actor

import android.content.Context
import app.base.BaseBindingView
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.viewbinding.ViewBinding
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class ClickableItemView(context: Context, bindingClass: Class<out ViewBinding>) : BaseBindingView(context, bindingClass), GeneratedComponentManager<Any> {

    var componentManager: ViewComponentManager? = null
    var injected = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickedFlow: MutableSharedFlow<Any?>

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            componentManager = ViewComponentManager(this, false)
        }
        return componentManager!!.generatedComponent()
    }
}
