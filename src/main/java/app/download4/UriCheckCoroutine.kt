/*
 * True when LoadDownloadedReleaseByUrl returns non-null for uri on IoDispatcher; a null uri is
 * passed straight through.
 */
package app.download4

import android.net.Uri
import app.coroutines.IoDispatcher
import app.downloads.store.LoadDownloadedReleaseByUrl
import kotlinx.coroutines.withContext

suspend fun ReleaseRepository.uriCheck(uri: Uri?) = withContext(IoDispatcher.context) {
    app.downloads.store.LoadDownloadedReleaseByUrl(uri) != null
}
