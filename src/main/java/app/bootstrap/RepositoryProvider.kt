/*
 * Supplies the value for BaseApplication's lazy holders: index 0 gives SyncRepository, 1
 * GlobalRepository, any other TransferRepository, each from its injected Dagger Lazy.
 */
package app.bootstrap

import app.download4.GlobalRepository
import app.download4.SyncRepository
import app.download4.TransferRepository

class RepositoryProvider(
    private val owner: BaseApplication,
    private val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> owner.lazyAuthRepository.get() as SyncRepository
        1 -> owner.lazyGlobalRepositoryLocal.get() as GlobalRepository
        else -> owner.lazyRateAppRepository.get() as TransferRepository
    }
}
