/*
 * Loads the filtered SBP bank dictionary and turns it into SbpBank models.
 */
package api

import app.model.SbpBank
import api.ApiException

class SbpBanksLoadCoroutine(private val repository: PaymentRepository) {
    suspend operator fun invoke(): List<SbpBank> {
        val response = repository.api.getFilteredSbpBanks()
        if (!response.isSuccess()) throw ApiException(response.error, response.code ?: 0)
        // Entries without a package name are dropped, so three entries with one null packageName
        // give two banks.
        return response.response!!.dictionary
            .filter { it.packageName != null }
            .map { SbpBank(it.bankName, it.logoUrl, it.schema, it.packageName ?: "", it.color) }
    }
}
