package app.paywall

import android.util.Log

internal suspend fun CardsViewModel.updatePackageIdIfNeeded() {
    try {
        // -1 means the package id is unknown. Once it is set, no lookup is made.
        if (packageId == -1) {
            // On failure, refresh the stored page and read the package id from it
            packageId = try {
                // The downloaded item's package id comes first; the stored page is used only when
                // none is found.
                localRepository.findDownloadedEk(ekId)?.packageId
                    ?: (pageStorage.loadPage(ekId)).goods.packageId
            } catch (ignored: Throwable) {
                pageStorage.fetchAndStore(ekId)
                pageStorage.loadPage(ekId).goods.packageId
            }
        }
    } catch (ignored: Throwable) {
        Log.d(tag, "updatePackageIdIfNeeded: error", ignored)
    }
}
