package app.download4

import api.PackageCollectionsRequest
import app.model.PackageCollection

/** One package's collections (GET v1/packages/{id}/collection): its top titles, titles and TV channels. */
class PackageFetchAction(private val packageRepository: SessionStore, private val packageId: Int) {
    suspend operator fun invoke(): PackageCollection = PackageCollectionsRequest(packageRepository.rest, packageId)() as PackageCollection
}
