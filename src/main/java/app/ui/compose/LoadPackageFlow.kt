/*
 * Loads a package by id and publishes its goods and name as state; any failure emits a
 * close-screen effect with error status and the exception.
 */
package app.ui.compose

import app.billing.BillingStatus
import cardpay.CloseScreen
import app.ui.compose.state.PackageLoaded

internal suspend fun NestedViewModel.loadPackage(
    packageId: Int,
) {
    try {
        val result = packageRepository.loadPage(packageId)
        val info = result
        mutableState.value =
            PackageLoaded(
                info.goods,
                info.name,
            )
    } catch (e: Throwable) {
        mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
    }
}
