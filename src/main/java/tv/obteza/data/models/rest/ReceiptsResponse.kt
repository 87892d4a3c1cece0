package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class ReceiptsResponse(
    @SerializedName("items") val items: List<ReceiptRest>
)
