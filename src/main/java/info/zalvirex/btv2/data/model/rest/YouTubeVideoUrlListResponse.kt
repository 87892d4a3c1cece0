/*
 * Gson fills urlList from the "urls" array, leaving it null when the key is absent.
 */
package info.zalvirex.btv2.data.model.rest

import com.google.gson.annotations.SerializedName

data class YouTubeVideoUrlListResponse (
    @SerializedName("urls")
    val urlList: List<YouTubeVendorVideoUrlRest>?
)
