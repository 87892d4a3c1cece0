/*
 * Returns true when the refreshed profile lacks isDeviceUid, the same flag that adds LOGIN in
 * MenuBuilder.
 */
package app.menu2

import kotlinx.coroutines.CoroutineScope

class ProfileFlagCheck(private val menu: MenuBuilder) {
    suspend fun CoroutineScope.execute(): Boolean {
        val profile = menu.profileRepository.refresh()
        return !profile.isDeviceUid
    }
}
