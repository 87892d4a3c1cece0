/*
 * Loads the receipt list and converts each item into a Receipt, throwing ApiException on a failed
 * response.
 */
package api

import app.model.Receipt
import api.ApiException

class ReceiptsLoadCoroutine(private val repository: PaymentRepository) {
    suspend operator fun invoke(): List<Receipt> {
        val response = repository.api.listReceipts()
        if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0)
        return response.response!!.items.map {
            // A null id, description or price becomes an empty string, while registeredAt and url
            // pass through unchanged.
            Receipt(it.id ?: "", it.description ?: "", it.registeredAt, it.price ?: "", it.url)
        }
    }
}
