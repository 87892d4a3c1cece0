package api

import app.error.RestClient
import app.error.RetrofitProvider
import tv.obteza.data.repository.rest.service.PaymentService

/**
 * Payment calls go through restClient; the card tokenizer is reached through cleanRestClient,
 * which adds no app headers. Throws ClassCastException unless both are RetrofitProviders.
 */
class PaymentRepository(restClient: RestClient, cleanRestClient: RestClient) {
    val paymentService: PaymentService = (restClient as RetrofitProvider).retrofit.create(PaymentService::class.java)
    val api: PaymentService get() = paymentService
    val yandexService: PaymentService = (cleanRestClient as RetrofitProvider).retrofit.create(PaymentService::class.java)
}
