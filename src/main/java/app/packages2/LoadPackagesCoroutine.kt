package app.packages2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadPackagesCoroutine(
    private val viewModel: PackageViewModel
) {
    suspend operator fun invoke() {
        val pkgs = withContext(Dispatchers.IO) { viewModel.packageRepository.clearAll() }
        // Обогащаем каждый пакет ценой (если тариф найден)
        val enriched = pkgs.map { viewModel.enrichWithPrice(it) }
        // An empty first load publishes nothing, so the previous state stays until the refreshed
        // list arrives.
        if (enriched.isNotEmpty()) {
            withContext(Dispatchers.Default) {
                SplitPackagesCoroutine(enriched, viewModel)()
            }
        }
        // Перезагружаем пакеты (the store keeps no cache: each load asks the backend)
        val fresh = withContext(Dispatchers.IO) { viewModel.packageRepository.clearAll() }
        // The refreshed list replaces the earlier one and is published even when empty; it also
        // passes through enrichWithPrice.
        val freshEnriched = fresh.map { viewModel.enrichWithPrice(it) }
        withContext(Dispatchers.Default) {
            SplitPackagesCoroutine(freshEnriched, viewModel)()
        }
    }
}
