package ui.actor

import android.content.Context
import app.actor.ActorRole
import app.base.BaseBindingView
import app.click.ClickFlow
import app.component.ComponentManager
import app.component.GeneratedComponentHolder
import app.di.ServiceModuleBinding
import app.strings.stringResId
import app.ui.player.ImageUtils
import info.zalvirex.btv.R
import app.ui.binding.ViewActorDetailBinding

class ActorDetailView(context: Context) :
    BaseBindingView<ViewActorDetailBinding?>(context, ViewActorDetailBinding::class.java),
    GeneratedComponentHolder {

    private var componentHolder: ComponentManager? = null
    private var injected = false

    lateinit var twitterClickedFlow: ClickFlow<ActorDetailItem>
    lateinit var instagramClickedFlow: ClickFlow<ActorDetailItem>

    init {
        // Injection is skipped in edit mode (layout preview), so the lateinit flows stay unset
        // there; the flag prevents a second injection.
        if (!isInEditMode && !injected) {
            injected = true
            // Throws ClassCastException if the component does not implement ServiceModuleBinding.
            val component = this.component as ServiceModuleBinding
            val viewModule = component.module
            twitterClickedFlow = viewModule.twitterClickedFlowProvider.get()
            instagramClickedFlow = viewModule.instagramClickedFlowProvider.get()
        }
    }

    val imageLoader=ImageUtils()

    override val component: Any
        get() {
            // Component manager is created lazily on first access
            if (componentHolder == null) {
                componentHolder = ComponentManager(this)
            }
            return componentHolder!!.getComponent()
        }

    override fun onDetachedFromWindow() {
        imageLoader.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    fun bindActor(item: ActorDetailItem) {
        imageLoader.loadCircleImage(binding.avatar, item.actorInfo.photoUrl)
        binding.name.text = item.actorInfo.name
        binding.originalName.text = item.actorInfo.origName
        binding.role.text = item.actorInfo.groups
            .map {
                // Null or unknown role names map to UNKNOWN, since valueOf throws on names with no
                // matching constant.
                val roleType = it.roleType
                if (roleType == null) {
                    ActorRole.UNKNOWN
                } else {
                    try {
                        ActorRole.valueOf(roleType)
                    } catch (e: Exception) {
                        ActorRole.UNKNOWN
                    }
                }
            }
            .map { it.stringResId }
            .map { context.getString(it) }
            .filter { it.isNotBlank() }
            .joinToString(", ")
        val birthDate = item.actorInfo.birthDate
        if (birthDate.isNotBlank()) {
            binding.birthday.text = context.getString(R.string.actor_birthday, birthDate)
        } else {
            // Cleared so a previous actor's birthday doesn't remain after rebinding.
            binding.birthday.text = ""
        }
        if (item.actorInfo.twitterUrl.isNotBlank()) {
            // Buttons show only for non-blank URLs; this listener gets 0, the instagram one gets
            // 1.
            binding.twitter.setOnClickListener(
                SocialClickListener(
                    this,
                    item,
                    0
                )
            )
            binding.twitter.visibility = VISIBLE
        } else {
            binding.twitter.visibility = GONE
        }
        if (item.actorInfo.instagramUrl.isNotBlank()) {
            binding.instagram.setOnClickListener(
                SocialClickListener(
                    this,
                    item,
                    1
                )
            )
            binding.instagram.visibility = VISIBLE
        } else {
            binding.instagram.visibility = GONE
        }
    }

    /**
     * Throws if viewBinding is null.
     */
    private val binding
        get() = viewBinding as ViewActorDetailBinding
}
