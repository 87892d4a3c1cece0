package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Request body of the push-permission update.
 */
data class SavePushPermissionsRest(
    @SerializedName("push_permissions") val pushPermissions: List<PushPermissionRest>
)
