/*
 * A binding-based view that acts as its own Hilt component manager and holds an injected
 * item-click flow qualified as ekBigAllClickedFlow. The init block calls Injector.inject at most
 * once and not in edit mode. itemClickedFlow is lateinit, so reading it where injection was
 * skipped, as in edit mode, throws.
 */
package feed

import android.content.Context
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.MutableSharedFlow
import app.base.BaseBindingView
import androidx.viewbinding.ViewBinding
import app.di.Injector
import javax.inject.Inject
import javax.inject.Named

class ItemClickView(context: Context, klass: Class<out ViewBinding>) :
    BaseBindingView(context, klass),
    GeneratedComponentManager<Any> {

    private var generatedComponentManager: ViewComponentManager? = null

    private var injected = false

    @Inject @field:Named("ekBigAllClickedFlow")
    lateinit var itemClickedFlow: MutableSharedFlow<FeedBlockItem>

    /**
     * Creates the ViewComponentManager on the first call and reuses it afterwards, so every call
     * is answered by one manager.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            generatedComponentManager = ViewComponentManager(this, false)
        }
        return generatedComponentManager!!.generatedComponent()
    }

    init {
        // As the other rows inject their click flow: skipped in edit mode, and only once.
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }
}
