package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2

/**
 * Every field is nullable, so a null isDeleted is distinct from false.
 */
data class PairDeviceRest(
    @field:c_2("dev_id") val id: Int?,
    @field:c_2("pair_mac") val mac: String?,
    @field:c_2("dev_name") val name: String?,
    @field:c_2("pair_token") val pairToken: String?,
    @field:c_2("dev_type") val type: String?,
    @field:c_2("is_deleted") val isDeleted: Boolean?,
    @field:c_2("owner") val owner: String?
)
