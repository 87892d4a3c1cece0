package feed

import android.content.Context
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import app.base.BaseBindingView

class ItemClickView(context: Context, klass: Class<*>) :
    BaseBindingView(context, klass),
    GeneratedComponentManager<Any> {

    private var generatedComponentManager: ViewComponentManager? = null

    private var injected = false

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var itemClickedFlow: MutableSharedFlow<FeedBlockItem>

    /**
     * The manager is created on the first call and reused afterwards, so later calls share one
     * component.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            generatedComponentManager = ViewComponentManager(this)
        }
        return generatedComponentManager!!.generatedComponent()
    }

}
