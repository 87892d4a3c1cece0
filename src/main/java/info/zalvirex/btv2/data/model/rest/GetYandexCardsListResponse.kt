/*
 * Holds a cards response: a recurrence flag and a nullable list of card entries.
 */
package info.zalvirex.btv2.data.model.rest

import e.e.c.y.c_2 as SerializedName

data class GetYandexCardsListResponse(
        @SerializedName("is_recurrent")
        var isRecurrent: Boolean?,
        @SerializedName("cards")
        var cards: List<CardRest>?
)
