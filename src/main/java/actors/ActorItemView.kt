package actors

import android.content.Context
import app.actor.ClickListener
import app.base.BaseBindingView
import app.component.ComponentManager
import app.di.ViewComponentImpl
import app.flow.ClickFlow
import app.generated.GeneratedComponentHolder
import app.player.BasePlayerExoView
import app.ui.binding.ViewActorBinding
import app.ui.player.ImageUtils

class ActorItemView(context: Context) : BaseBindingView<ViewActorBinding?>(
    context,
    ViewActorBinding::class.java
), GeneratedComponentHolder {

    private var delegate: ComponentManager? = null
    private var initialized = false
    lateinit var actorClickedFlow: ClickFlow

    init {
        // Skipped in the layout preview. There actorClickedFlow is never assigned, and reading it
        // throws.
        if (!isInEditMode()) {
            if (!initialized) {
                initialized = true

                // Field injection taken straight from the view component
                actorClickedFlow = ((generatedComponent() as ActorItemComponent) as ViewComponentImpl)
                    .singletonComponent.actorClickedFlowProvider.get() as ClickFlow
            }
        }
    }

    private val imageLoader = ImageUtils()

    private val binding: ViewActorBinding
        get() = viewBinding as ViewActorBinding

    override fun generatedComponent(): Any {
        if (delegate == null) {
            delegate = ComponentManager(this)
        }
        return delegate!!.generatedComponent()
    }

    fun bind(item: ActorHorizontalItem) {
        val actor = item.actor

        this.binding.name.setText(actor.getActorName())

        val origName = actor.getActorOrigName()
        // The original name is hidden when it is empty or repeats the display name. INVISIBLE
        // keeps its space, so the row height stays the same.
        if (origName.isEmpty() || origName == actor.getActorName()) {
            this.binding.nameOrigin.setVisibility(INVISIBLE)
        } else {
            this.binding.nameOrigin.setText(origName)
            this.binding.nameOrigin.setVisibility(VISIBLE)
        }



        val roleName = actor.getRoleName()
        // A blank role name falls back to a string resource chosen by the role type.
        if (!roleName.isBlank()) {
            this.binding.role.setText(roleName)
        } else {
            this.binding.role.setText(
                BasePlayerExoView.getRoleStringRes(actor.getRoleType())
            )
        }

        this.imageLoader.loadCircleImage(this.binding.avatar, actor.getPhotoUrl())

        // The listener is rebuilt on every bind, so a recycled view reports the item it currently
        // shows.
        setOnClickListener(
            ClickListener(
                3, this, item
            )
        )
    }
}
