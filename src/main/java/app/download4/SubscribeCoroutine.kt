package app.download4

import api.RestorePackageCoroutine
import api.unsubscribePackageCall

/** Resubscribes to a cancelled package (POST v1/packages/restore). */
suspend fun ProfileStore.subscribe(packageId: Int) = RestorePackageCoroutine(api, packageId)()

/** Cancels the subscription to a package (POST v1/packages/unsubscribe). */
class ResetPagesJob(private val profile: ProfileStore, private val packageId: Int) {
    suspend operator fun invoke() = unsubscribePackageCall(profile.api, packageId)
}
