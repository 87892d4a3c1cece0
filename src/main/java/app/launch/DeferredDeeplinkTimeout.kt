package app.launch

import kotlinx.coroutines.withTimeout

class DeferredDeeplinkTimeout {
    suspend fun fetchWithTimeout(): Map<String, String> = try {
        withTimeout(3000L) { DeferredDeeplinkFetch().fetch() }
    } catch (e: Throwable) {
        emptyMap()
    }
}
