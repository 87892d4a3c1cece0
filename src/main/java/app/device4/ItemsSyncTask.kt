package app.device4

import kotlinx.coroutines.CoroutineScope

/** LoadAfterBuyCoroutine's sync before it fetches the bought channel: the profile is fetched and stored again (a guess from the name). */
class ItemsSyncTask(private val viewModel: ChannelViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.syncAll()
    }
}
