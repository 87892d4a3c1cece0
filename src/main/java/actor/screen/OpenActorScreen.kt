/*
 * Immutable value holding one RoleActor, with data-class equality and copy.
 */
package actor.screen

import app.model.RoleActor

data class OpenActorScreen(
    val actor: RoleActor,
)
