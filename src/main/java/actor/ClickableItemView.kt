package actor

import android.content.Context
import app.base.BaseBindingView
import Kb.C_2
import R8.f_2
import T8.b_2

class ClickableItemView(context: Context, bindingClass: Class<*>) : BaseBindingView(context, bindingClass), b_2 {

    var componentManager: f_2? = null
    var injected = false
    lateinit var itemClickedFlow: C_2

    /**
     * Creates the component manager on the first call and returns the same instance afterwards.
     */
    override fun a(): Any {
        if (componentManager == null) {
            componentManager = f_2(this)
        }
        return componentManager!!.a()
    }
}
