/*
 * Wraps one PackageItem so a coroutine can send PackageClicked with its metadata to
 * viewModel.requests.
 */
package app.packages2

import app.packages3.PackageClicked
import app.packages3.PackageItem

class PackageSelectEmitter(private val viewModel: PackageViewModel, private val event: PackageItem) {

        suspend fun emit() {
            viewModel.requests.emit(PackageClicked(event.ekPackageMetadata))
        }
}
