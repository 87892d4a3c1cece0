package navigation

import android.content.Context
import android.content.Intent

/** Intents for the actor screen. */
object ActorNavigator {
    /** The actor's page: details and the content they played in. */
    fun createIntent(context: Context, actorId: Int): Intent =
        Intent().setClassName(context, "tv.obteza.phone.presentation.actor.ActorActivity")
            .setAction("ACTION_ACTOR_DETAIL")
            .putExtra("EXTRA_ACTOR_ID", actorId)
}
