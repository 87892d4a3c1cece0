package tv.obteza.data.repository.rest.service

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.obteza.data.models.rest.BankPayConfirmDataRest
import tv.obteza.data.models.rest.BankPayPaymentDataRest
import tv.obteza.data.models.rest.BaseResponse
import tv.obteza.data.models.rest.CancelPayResponse
import tv.obteza.data.models.rest.CardPayResultRest
import tv.obteza.data.models.rest.GetCardsListResponse
import tv.obteza.data.models.rest.PurchaseIdRest
import tv.obteza.data.models.rest.ReceiptsResponse
import tv.obteza.data.models.rest.SbpBanksResponse
import tv.obteza.data.models.rest.YandexPayRest
import tv.obteza.data.models.rest.YandexTokenizeResponse

/**
 * Payments (card, SBP, Google Play), saved cards, receipts, and unsubscribing from or restoring a
 * package.
 */
interface PaymentService {

    /** Creates a pending payment for a package; the reply holds its id and the page that pays it. */
    @FormUrlEncoded
    @POST("v1/payments/create")
    suspend fun createPayment(
        @Field("package_id") packageId: Int?,
        @Field("ek_id") ekId: Int?,
        @Field("name") name: String,
        @Field("type") type: String,
        @Field("description") description: String,
    ): BaseResponse<BankPayPaymentDataRest>

    @FormUrlEncoded
    @POST("v1/payments/card")
    suspend fun cardPay(
        @Field("order_id") orderId: String,
        @Field("amount") amount: Float,
        @Field("card_number") cardNumber: String,
        @Field("card_holder") cardHolder: String,
        @Field("save_card") saveCard: Int,
        @Field("month") month: Int?,
        @Field("year") year: Int?,
        @Field("cvv") cvv: Int?,
        @Field("bonus_amount") bonusAmount: Int?,
        @Field("description") description: String,
        @Field("email") email: String,
        @Field("auto_payment") autoPayment: Int,
    ): BaseResponse<CardPayResultRest>

    /** Registers an SBP payment of an order. */
    @FormUrlEncoded
    @POST("v1/payments/register")
    suspend fun registerPay(
        @Field("order_id") orderId: String?,
        @Field("phone") phone: String?,
        @Field("amount") amount: Int?,
        @Field("quantity") quantity: Int?,
    ): BaseResponse<PurchaseIdRest>

    /** Pays an order with a Google Pay token. */
    @FormUrlEncoded
    @POST("v1/payments/google")
    suspend fun androidPay(
        @Field("token") token: String?,
        @Field("payload") payload: String?,
        @Field("order_id") orderId: String?,
        @Field("phone") phone: String?,
        @Field("email") email: String?,
        @Field("amount") amount: Int?,
        @Field("quantity") quantity: Int?,
        @Field("description") description: String?,
    ): BaseResponse<BankPayConfirmDataRest>

    @GET("v1/payments/{id}")
    suspend fun checkPayment(@Path("id") paymentId: String, @Query("token") token: String): BaseResponse<BankPayConfirmDataRest>

    @POST("v1/payments/{id}/cancel")
    suspend fun cancelPay(@Path("id") paymentId: String): BaseResponse<CancelPayResponse>

    @FormUrlEncoded
    @POST("v1/payments/{id}/error")
    suspend fun errorPay(
        @Path("id") paymentId: String,
        @Field("error_code") errorCode: Int,
        @Field("reason") reason: String?,
    ): BaseResponse<CancelPayResponse>

    @GET("v1/cards")
    suspend fun getCardsList(@Query("user_id") userId: String): BaseResponse<GetCardsListResponse>

    @FormUrlEncoded
    @POST("v1/cards/delete")
    suspend fun deleteCard(@Field("card_id") cardId: String): BaseResponse<Any>

    @GET("v1/receipts")
    suspend fun listReceipts(): BaseResponse<ReceiptsResponse>

    /** The bank apps that pay by SBP. */
    @GET("v1/sbp/banks")
    suspend fun getFilteredSbpBanks(): BaseResponse<SbpBanksResponse>

    @FormUrlEncoded
    @POST("v1/packages/unsubscribe")
    suspend fun unsubscribePackage(@Field("package_id") packageId: Int, @Field("reason") reason: String?): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v1/packages/restore")
    suspend fun restorePackage(@Field("package_id") packageId: Int, @Field("reason") reason: String?): BaseResponse<Any>

    /** Turns card data into a payment token at the card tokenizer; the reply is not wrapped. */
    @POST("yookassa/tokenize")
    suspend fun yandexKassaTokenize(@Body request: YandexPayRest): YandexTokenizeResponse
}
