/*
 * Fetches welcome data off the main thread, refreshes and reads the matching content page, then
 * shows both on the main thread.
 */
package app.main

import app.download4.RepositoryRefreshTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.EkInfo
import app.model.WelcomeData
import tv.obteza.phone.presentation.main.MainActivity

/**
 * Loads the welcome [WelcomeData] and the matching [EkInfo], then
 * continues on [Dispatchers.Main].
 */
internal suspend fun MainActivity.loadContent() {
    val data: WelcomeData =
        withContext(Dispatchers.IO) { RepositoryRefreshTask(authRepository).run() }
    // Unlike the refresh task, this call and loadPage run on the caller's dispatcher.
    contentRepository.fetchAndStore(data.ekId)
    val page: EkInfo = contentRepository.loadPage(data.ekId)
    withContext(Dispatchers.Main) { showWelcome(this@loadContent, data, page) }
}
