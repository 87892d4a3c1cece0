package navigation

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.actor.ActorActivity

object ActorNavigator {
    /** Opens the actor card ([ActorActivity] ACTION_ACTOR_DETAIL) of [actorId]. */
    @JvmStatic
    fun createIntent(context: Context, actorId: Int): Intent =
        Intent(context, ActorActivity::class.java).setAction("ACTION_ACTOR_DETAIL").putExtra("EXTRA_ACTOR_ID", actorId)
}
