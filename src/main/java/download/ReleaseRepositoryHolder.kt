package download

import app.download4.ReleaseRepository

class ReleaseRepositoryHolder(
    val releaseRepository: ReleaseRepository
) {

    /**
     * The map is built only on first access of the lazy value.
     */
    private val cache = lazy {
        mutableMapOf<Int, Any?>()
    }

}
