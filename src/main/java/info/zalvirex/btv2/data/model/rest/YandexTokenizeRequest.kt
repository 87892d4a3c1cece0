/*
 * Wraps a payment token string inside a nested result object.
 */
package info.zalvirex.btv2.data.model.rest

data class YandexTokenizeRequest(
    val result: Result
) {
    data class Result(
        val paymentToken: String
    )
}
