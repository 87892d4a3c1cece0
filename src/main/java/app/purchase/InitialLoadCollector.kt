/*
 * Emits PackageInit into the fragment presenter's event flow, suspending until emitted.
 */
package app.purchase

import app.packages4.PackageInit

class InitialLoadCollector(
    private val fragment: PackageFragment
) {
    suspend fun collect() {
        fragment.getPresenter().eventFlow.emit(PackageInit)
    }
}
