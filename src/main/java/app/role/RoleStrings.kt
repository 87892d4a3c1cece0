package app.role

import app.model.enums.ActorRole
import info.zalvirex.btv.R

// Moved here unchanged from the companion of app.ui7.QueueDrainObserver (it crashes the Kotlin compiler), for the actor rows.
// Maps each role to its label. Any role not listed here gets `R.string.empty`.
fun getRoleStringRes(roleType: ActorRole): Int = when(roleType) {
    ActorRole.Director -> R.string.director
    ActorRole.Cast -> R.string.actor
    ActorRole.Producer -> R.string.producer
    ActorRole.Writer -> R.string.screenwriter
    ActorRole.Operator -> R.string.operator
    ActorRole.Composer -> R.string.composer
    ActorRole.Artist -> R.string.cast_artist
    ActorRole.Editor -> R.string.editor
    else -> R.string.empty
}
