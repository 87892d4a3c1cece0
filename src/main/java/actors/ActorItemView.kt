/*
 * Shows one actor row: name, optional original name, role and a circular avatar, all filled from
 * an ActorHorizontalItem in bind. The click flow is injected once, at construction. Each bind
 * installs a new click listener, so a reused view reports its latest item.
 */
package actors

import android.content.Context
import app.actor.ClickListener
import app.base.BaseBindingView
import app.di.Injector
import app.role.getRoleStringRes
import app.ui.binding.ViewActorBinding
import app.ui.player.ImageUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow

class ActorItemView(context: Context) : BaseBindingView(
    context,
    ViewActorBinding::class.java
) {

    private var initialized = false
    @Inject @field:Named("actorHorizontalClickedFlow")
    lateinit var actorClickedFlow: MutableSharedFlow<Any>

    init {
        // In edit mode injection is skipped, so actorClickedFlow stays unset there and reading it
        // would throw.
        if (!isInEditMode()) {
            if (!initialized) {
                initialized = true

                Injector.inject(this)
            }
        }
    }

    private val imageLoader = ImageUtils

    private val binding: ViewActorBinding
        get() = getViewBinding<ViewActorBinding>()

    fun bind(item: ActorHorizontalItem) {
        val actor = item.actor

        this.binding.name.setText(actor.actorName)

        val origName = actor.actorOrigName
        // INVISIBLE keeps the row's space, and is used when the original name is empty or repeats
        // the name.
        if (origName.isEmpty() || origName == actor.actorName) {
            this.binding.nameOrigin.setVisibility(INVISIBLE)
        } else {
            this.binding.nameOrigin.setText(origName)
            this.binding.nameOrigin.setVisibility(VISIBLE)
        }



        val roleName = actor.roleName
        // A blank role name falls back to the string resource for the role type.
        if (!roleName.isBlank()) {
            this.binding.role.setText(roleName)
        } else {
            this.binding.role.setText(
                getRoleStringRes(actor.roleType)
            )
        }

        this.imageLoader.loadCircleImage(this.binding.avatar, actor.photoUrl)

        setOnClickListener(
            ClickListener(
                3, this, item
            )
        )
    }
}
