/*
 * Gson maps a reply holding a success flag plus device type, name and owner; every field is
 * nullable.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class RestSaveDeviceResponse(
    @SerializedName("is_success")
    val isSuccess: Boolean?,
    @SerializedName("dev_type")
    val devType: String?,
    @SerializedName("dev_name")
    val devName: String?,
    @SerializedName("owner")
    val owner: String?
)
