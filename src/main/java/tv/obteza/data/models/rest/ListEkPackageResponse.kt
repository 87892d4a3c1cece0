package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * A page of the titles included in the packages.
 */
data class ListEkPackageResponse(
    @SerializedName("EKs") val ekMetadatas: List<EkMetadataRest>?,
    @SerializedName("is_last_page") val isLastPage: Boolean?
)
