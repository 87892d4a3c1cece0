/*
 * Reads one ActorInfoRealm by id and rebuilds it as an ActorInfo model. Each stored group's films
 * are converted through toEkMetadataModel, and both the group order and the film order are kept as
 * stored.
 */
package app.downloads.store

import exceptions.NotFoundException
import mapper.toEkMetadataModel
import app.model.ActorInfo
import model.EkMetadata
import app.model.Group
import tv.obteza.data.models.localstorage.ActorInfoRealm

// Loads a stored actor; throws when there is none with that id.
suspend fun LoadActorInfo(store: ActorRealmProvider, actorId: Int): ActorInfo {
    val realm = store.realm()
    val entity = realm.query(ActorInfoRealm::class, "id = $0", actorId).first().find()
    // A missing id is an error here, not a null result, so callers must expect NotFoundException.
    if (entity == null) {
        throw NotFoundException("ActorInfo: $actorId not found")
    }

    val groups = mutableListOf<Group>()
    for (g in entity.groups) {
        val films = mutableListOf<EkMetadata>()
        for (f in g.films) {
            films.add(toEkMetadataModel(f))
        }
        groups.add(Group(g.roleType, films))
    }

    return ActorInfo(
        entity.id,
        entity.name,
        entity.origName,
        entity.isFavorite,
        entity.photoUrl,
        entity.birthDate,
        entity.deathDate,
        entity.twitterUrl,
        entity.instagramUrl,
        groups,
    )
}
