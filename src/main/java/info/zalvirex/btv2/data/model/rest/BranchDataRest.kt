/*
 * Gson maps the tilde-prefixed channel, campaign and tags keys; each may be null.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class BranchDataRest(
    @SerializedName("~channel") val channel: String?,
    @SerializedName("~campaign") val campaign: String?,
    @SerializedName("~tags") val tags: List<String>?,
)
