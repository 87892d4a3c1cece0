/*
 * Writes profileData through mode 0 and returns the write's mapped Profile result.
 */
package app.downloads.store

import app.model.Profile

suspend fun replaceProfile(
    itemRepository: ItemRepository,
    profileData: Profile,
): Any {
    val realm = itemRepository.realm()

    return realm.write(ProfileWriteAction(profileData, 0))
}
