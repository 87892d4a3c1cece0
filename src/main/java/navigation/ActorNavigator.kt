package navigation

import android.content.Context
import android.content.Intent
import tv.obteza.phone.presentation.actor.ActorActivity

/** Intents for the actor screen. */
object ActorNavigator {
    /** The actor's page: details and the content they played in. */
    fun createIntent(context: Context, actorId: Int): Intent =
        Intent(context, ActorActivity::class.java)
            .setAction("ACTION_ACTOR_DETAIL")
            .putExtra("EXTRA_ACTOR_ID", actorId)
}
