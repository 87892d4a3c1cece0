/*
 * Holds one paired device as Gson parses it from JSON; every field is nullable, so an absent key
 * stays null.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * isDeleted is null, not false, when the key is missing, so callers must treat the two cases
 * apart.
 */
data class PairDeviceRest(
    @field:SerializedName("dev_id") val id: Int?,
    @field:SerializedName("pair_mac") val mac: String?,
    @field:SerializedName("dev_name") val name: String?,
    @field:SerializedName("pair_token") val pairToken: String?,
    @field:SerializedName("dev_type") val type: String?,
    @field:SerializedName("is_deleted") val isDeleted: Boolean?,
    @field:SerializedName("owner") val owner: String?
)
