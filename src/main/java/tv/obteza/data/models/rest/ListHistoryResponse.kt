package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * A cursor page of watched titles.
 */
data class ListHistoryResponse(
    @SerializedName("EKs") val ekMetadataList: List<EkMetadataRest>,
    @SerializedName("is_last_page") val isLastPage: Boolean?,
    @SerializedName("cursor") val cursor: String?
)
