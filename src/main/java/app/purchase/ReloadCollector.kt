/*
 * Emits PackageInit into the fragment presenter's event flow, exactly like InitialLoadCollector.
 */
package app.purchase

import app.packages4.PackageInit

class ReloadCollector(
    private val fragment: PackageFragment
) {
    suspend fun collect() {
        fragment.getPresenter().eventFlow.emit(PackageInit)
    }
}
