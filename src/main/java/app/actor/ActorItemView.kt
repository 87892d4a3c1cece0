/*
 * Custom view that shows one ActorBigItem as an abbreviated name, an optional role label and a
 * circular avatar. At construction it takes its click flow from the singleton component reached
 * through generatedComponent. Each bind refills the binding from the item and installs a click
 * listener tied to that item.
 */
package app.actor

import kotlinx.coroutines.flow.MutableSharedFlow
import R8.f_2
import dagger.hilt.internal.GeneratedComponentManager
import android.content.Context
import android.view.View
import app.base.BaseBindingView
import app.ui.binding.ViewActorBigBinding
import app.ui.player.ImageUtils
import app.ui7.QueueDrainObserver
import app.di.ServiceModuleBinding
import javax.inject.Inject
import kotlin.text.Regex
import role.ActorRole

class ActorItemView(context: Context) : BaseBindingView(context, ViewActorBigBinding::class.java), GeneratedComponentManager<Any> {
    /**
     * Filled by hand in init from the singleton component; ItemClickCollector emits clicked items
     * into it.
     */
    @Inject
    lateinit var itemClickedFlow: MutableSharedFlow<Any>
    private val imageLoader: ImageUtils = ImageUtils
    private var isInjected: Boolean = false
    private var componentManager: f_2? = null

    init {
        // Skipped in edit mode, so there itemClickedFlow stays uninitialized and reading it would
        // throw.
        if (!this.isInEditMode) {
            if (!isInjected) {
                isInjected = true
                val module = (this.generatedComponent() as ServiceModuleBinding).singletonComponent
                this.itemClickedFlow = module.itemClickedFlowProvider.get()
            }
        }
    }

    private fun getBinding(): ViewActorBigBinding {
        return this.viewBinding as ViewActorBigBinding
    }

    /**
     * The component manager is created on the first call and reused afterwards.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            this.componentManager = f_2(this)
        }
        return this.componentManager!!.generatedComponent()
    }

    fun bind(item: ActorBigItem) {
        val actor = item.roleActor
        
        // Shorten every word of the name to its initial
        val shortName = actor.actorName.replace(Regex("\\S+"), { it: MatchResult ->
            val value = it.value
            // Because \S+ matches at least one character, substring(0, 1) always succeeds; for
            // example "Alpha Beta" becomes "A. B.", and the whitespace between words is kept
            // because only non-space runs are replaced.
            val substring = value.substring(0, 1)
            "$substring."
        })
        getBinding().name.text = shortName
        
        // Both branches set visibility, so a view that is bound again never keeps the previous
        // actor's label state.
        when (actor.roleType) {
            ActorRole.ACTOR -> {
                getBinding().role.visibility = View.GONE
            }
            else -> {
                val roleStringRes = QueueDrainObserver.getRoleStringRes(actor.roleType)
                getBinding().role.text = roleStringRes
                getBinding().role.visibility = View.VISIBLE
            }
        }
        
        imageLoader.loadCircleImage(getBinding().avatar, actor.photoUrl)
        
        // Each bind replaces the previous listener, so a click reports the item bound most
        // recently.
        val listener = ClickListener(0, this, item)
        this.setOnClickListener(listener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
