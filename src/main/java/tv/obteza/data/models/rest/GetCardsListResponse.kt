package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * The profile's saved cards.
 */
data class GetCardsListResponse(
    @SerializedName("cards") val cards: List<CardRest>?,
    @SerializedName("is_recurrent") val isRecurrent: Boolean?
)
