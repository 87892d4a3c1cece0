package tv.obteza.data.models.rest

import com.google.gson.annotations.SerializedName

/**
 * Reply of the card tokenizer (not wrapped in BaseResponse): result.paymentToken pays the order.
 */
data class YandexTokenizeResponse(
    @SerializedName("result") val result: Result
) {
    data class Result(
        @SerializedName("paymentToken") val paymentToken: String?
    )
}
