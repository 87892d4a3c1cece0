/*
 * Splits the packages into a multiple list and a single list of display items, each carrying its
 * purchase status. Both lists are then published together as one new items state.
 */
package app.packages2

import app.packages3.PackageItem
import app.packages3.PackageItemsState
import app.model.Category
import app.model.PackageMetadata

internal class SplitPackagesCoroutine(
    private val packages: List<PackageMetadata>,
    private val viewModel: PackageViewModel
) {
    suspend operator fun invoke() {
        // Input order is kept within each list, and packages of any other kind appear in neither
        // list.
        val multiple = packages.filter { it.kind == Category.MULTIPLE }
            .map { pkg ->
                PackageItem(
                    title = pkg.name,
                    description = pkg.description,
                    payText = pkg.releaseInfo.paymentText,
                    posterUrl = pkg.posterUrl,
                    purchaseStatus = viewModel.statusOf(pkg),
                    ekPackageMetadata = pkg,
                )
            }
        val single = packages.filter { it.kind == Category.SINGLE }
            .map { pkg ->
                PackageItem(
                    title = pkg.name,
                    description = pkg.description,
                    payText = pkg.releaseInfo.paymentText,
                    posterUrl = pkg.posterUrl,
                    purchaseStatus = viewModel.statusOf(pkg),
                    ekPackageMetadata = pkg,
                )
            }
        // This write replaces the whole previous state, so empty input publishes two empty lists.
        viewModel.itemsState.value = PackageItemsState(multiple = multiple, single = single)
    }
}
