/*
 * Emits an OpenActorScreen event for the tapped actor item's actorId into owner.mutableEvents.
 */
package app.newrec

import app.actor.ActorBigItem
import app.bravorio.OpenActorScreen

public class ItemEventCollector(private val owner: HomeViewModel) {
    public suspend operator fun invoke(value: ActorBigItem) {
        owner.mutableEvents.emit(OpenActorScreen(value.roleActor.actorId))
    }
}
