/*
 * Emits a PackageClicked request carrying the item's metadata into the view model's requests flow.
 */
package app.packages2

import app.packages3.PackageClicked
import app.packages3.PackageItem

class PackageRefreshEmitter(private val viewModel: PackageViewModel, private val event: PackageItem) {

    suspend fun emit() {
        viewModel.requests.emit(PackageClicked(event.ekPackageMetadata))
    }

}
