/*
 * Exposes viewModel.refreshPackage as a suspending job that does nothing else.
 */
package app.promo

class RefreshPackageJob(private val viewModel: PromoViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshPackage()
    }

}
