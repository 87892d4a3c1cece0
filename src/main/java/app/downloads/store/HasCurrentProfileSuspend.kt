/*
 * Returns true when some stored profile has isCurrent set, without mapping it to a model.
 */
package app.downloads.store

import tv.obteza.data.models.localstorage.ProfileRealm

suspend fun hasCurrentProfile(itemRepository: ContextRealmStore): Boolean {
    val realm = itemRepository.realm()

    return realm.query(ProfileRealm::class, "isCurrent == true").first().find() != null
}
