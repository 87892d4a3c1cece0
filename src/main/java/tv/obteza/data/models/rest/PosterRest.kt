/*
 * Maps one poster entry from JSON through Gson; the orient key fills orientation, and every field
 * is nullable and mutable.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class PosterRest(
        @SerializedName("type") var type: String?,
        @SerializedName("name") var name: String?,
        @SerializedName("url") var url: String?,
        @SerializedName("width") var width: Int?,
        @SerializedName("height") var height: Int?,
        @SerializedName("orient") var orientation: String?)
