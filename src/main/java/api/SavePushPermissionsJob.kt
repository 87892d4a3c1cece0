/*
 * Saves push permissions by copying each model's id, name, title and active flag into a REST
 * entry, in list order, and sending them in one request.
 */
package api

import app.model.PushPermission
import tv.obteza.data.models.rest.PushPermissionRest
import tv.obteza.data.models.rest.SavePushPermissionsRest

class SavePushPermissionsJob(
    private val repository: ProfileRemote,
    private val permissions: List<PushPermission>
) {
    suspend operator fun invoke() =
        repository.profileService.savePushPermissions(SavePushPermissionsRest(permissions.map {
            PushPermissionRest(
                it.id, it.name, it.title, it.isActive
            )
        }))
}
