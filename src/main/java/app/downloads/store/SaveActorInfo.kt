package app.downloads.store

import app.sync.MultiActionFunction
import app.model.ActorInfo

// Stores the actor inside a realm write transaction.
suspend fun SaveActorInfo(store: ActorRealmProvider, actorInfo: ActorInfo) {
    val realm = store.realm()
    // realm.write suspends until the transaction has committed.
    realm.write(MultiActionFunction(actorInfo, 18))
}
