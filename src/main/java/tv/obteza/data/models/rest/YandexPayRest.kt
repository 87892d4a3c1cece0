/*
 * Bundles a bank card, recipient shop and tmxSessionId, all non-null, into one payment payload.
 */
package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

data class YandexPayRest(

    @SerializedName("bankCard")
    val bankCard: YandexPayBankCardRest,

    @SerializedName("recipient")
    val recipient: YandexPayRecipientRest,

    @SerializedName("tmxSessionId")
    val tmxSessionId: String
)
