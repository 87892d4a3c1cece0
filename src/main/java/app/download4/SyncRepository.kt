package app.download4

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import api.AuthRepository
import app.coroutines.IoDispatcher
import app.downloads.store.ContextRealmStore
import app.model.AuthorizeData
import app.ui.helpers2.AppUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.withContext

class SyncRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val rest: AuthRepository,
    val localStorage: ContextRealmStore,
) {
    private val scope by AppUtils.createUnsafeLazy {
        context
    }

    suspend fun fetchHosts() = withContext(IoDispatcher.context) {
        rest.loadHosts()
    }

    suspend fun syncAll() = withContext(IoDispatcher.context) {
        // The store sync runs only while the app process is at least RESUMED. Otherwise this call
        // does nothing.
        if (ProcessLifecycleOwner.get()
                .lifecycle
                .currentState
                .isAtLeast(Lifecycle.State.RESUMED)
        ) {
            // The completion callback is empty, so no result is passed back here.
            localStorage.syncAll {}
        }
    }

    suspend fun saveItem(item: AuthorizeData) {
        withContext(IoDispatcher.context) {
            localStorage.saveItem(item)
        }
    }
}
