package actorfactory

import actor.ActorViewHolder
import actors.ActorItemView
import android.content.Context
import android.view.ViewGroup
import norroto.ActorItemViewHolder
import ui.actor.ActorDetailView

/**
 * Builds the rows of ProviderFactoryMap's actor table by kind; kind 0: a title's actor with the
 * role (ActorHorizontalItem); kind 6: the actor page's header (ActorDetailItem). The other kinds' views are not in the build yet.
 */
internal class ActorViewFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ActorItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }.let { ActorViewHolder(it) }
        6 -> ActorDetailView(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -2)
        }.let { ActorItemViewHolder(it) }
        else -> throw IllegalArgumentException("ActorViewFactory kind $kind")
    }
}
