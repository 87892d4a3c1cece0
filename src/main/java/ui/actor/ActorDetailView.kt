/*
 * Shows one actor's details: a circular avatar, the names, the joined role labels, the birthday,
 * and Twitter and Instagram buttons. The view injects its two named click flows once on creation,
 * skipping injection in the layout editor. bindActor fills the binding from an ActorDetailItem and
 * attaches SocialClickListener instances, while the separate click handler classes emit the bound
 * item into these flows.
 */
package ui.actor

import android.content.Context
import app.model.enums.ActorRole
import app.base.BaseBindingView
import app.di.Injector
import app.role.getRoleStringRes
import app.ui.player.ImageUtils
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.MutableSharedFlow
import info.zalvirex.btv.R
import app.ui.binding.ViewActorDetailBinding

class ActorDetailView(context: Context) :
    BaseBindingView(context, ViewActorDetailBinding::class.java) {

    /**
     * Guards against injecting twice, and it is set only inside init.
     */
    private var injected = false

    @Inject @field:Named("actorDetailTwitterClickedFlow")
    lateinit var twitterClickedFlow: MutableSharedFlow<Any>
    @Inject @field:Named("actorDetailInstagramClickedFlow")
    lateinit var instagramClickedFlow: MutableSharedFlow<Any>

    init {
        if (!isInEditMode && !injected) {
            injected = true
            Injector.inject(this)
        }
    }

    val imageLoader=ImageUtils

    fun bindActor(item: ActorDetailItem) {
        imageLoader.loadCircleImage(binding.avatar, item.actorInfo.photoUrl)
        binding.name.text = item.actorInfo.name
        binding.originalName.text = item.actorInfo.origName
        // Each group's roleType becomes an ActorRole, with null or unrecognized names falling back
        // to UNKNOWN, because valueOf throws on names that are not enum constants. Roles whose
        // string resource resolves to blank text are left out of the comma-separated list.
        binding.role.text = item.actorInfo.groups
            .map {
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
            .map { getRoleStringRes(it) }
            .map { context.getString(it) }
            .filter { it.isNotBlank() }
            .joinToString(", ")
        val birthDate = item.actorInfo.birthDate
        // The birthday text is cleared explicitly so a value from an earlier binding is not left
        // on screen when the view is bound again.
        if (birthDate.isNotBlank()) {
            binding.birthday.text = context.getString(R.string.actor_birthday, birthDate)
        } else {
            binding.birthday.text = ""
        }
        // Each social button is shown only when its URL is non-blank, and its click listener is
        // set only in that case.
        if (item.actorInfo.twitterUrl.isNotBlank()) {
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
     * Resolved through the base class on every access rather than cached here.
     */
    private val binding
        get() = getViewBinding<ViewActorDetailBinding>()
}
