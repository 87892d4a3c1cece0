/*
 * Gson model carrying DRM details: a type, license server and key id, all nullable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class DrmExtraRest(
        @SerializedName("type") val type: String?,
        @SerializedName("license_server") val licenseServer: String?,
        @SerializedName("key_id") val keyId: String?
)
