package app.download4

import api.EkPackagesRequest
import api.PackageRepository
import api.PayWallsRequest
import app.model.PackageMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The packages (subscriptions) repository: paywall offers from the backend's package service. */
class SessionStore(val rest: PackageRepository) {
    /**
     * The packages the paywall offers (those not bought yet), and whether the profile has bought
     * any package; loaded on the IO dispatcher.
     */
    suspend fun loadPackages(): Pair<List<PackageMetadata>, Boolean> =
        withContext(Dispatchers.IO) { PayWallsRequest(rest)() }

    /** All packages (GET v1/packages, no city given, as the paywalls call), each with isActive. */
    suspend fun clearAll(): List<PackageMetadata> =
        withContext(Dispatchers.IO) { EkPackagesRequest(rest, null)() }
}
