/*
 * Overwrites the current profile through ProfileWriteAction's nonzero mode and returns nothing.
 */
package app.downloads.store

import app.model.Profile

suspend fun replaceProfileOnly(
    itemRepository: ItemRepository,
    profileData: Profile,
) {
    val realm = itemRepository.realm()

    realm.write(ProfileWriteAction(profileData, 1))
}
