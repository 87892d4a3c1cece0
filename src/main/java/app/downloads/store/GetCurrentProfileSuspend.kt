/*
 * Reads the first stored profile flagged isCurrent and maps it to a Profile, throwing
 * NotFoundException when no such row exists.
 */
package app.downloads.store

import app.data.mapper.toProfileModel
import app.errors.NotFoundException
import app.model.Profile
import tv.obteza.data.models.localstorage.ProfileRealm

suspend fun getCurrentProfile(itemRepository: ContextRealmStore): Profile {
    val realm = itemRepository.realm()

    return realm.query(ProfileRealm::class, "isCurrent == true").first().find()?.toProfileModel()
        ?: throw NotFoundException("Profile not found")
}
