/*
 * Runs a UriUploadCoroutine built from the owner's sourceFactory and the given URI on the IO
 * dispatcher, then returns its result to the suspended caller.
 */
package app.flow2

import android.net.Uri
import app.download4.UriUploadCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UploadUriJob(
    private val owner: ExoVideoPlayer,
    private val uri: Uri
    ) {
    suspend fun run(): Any?{
        return withContext(Dispatchers.IO){
            val coroutine = UriUploadCoroutine(owner.sourceFactory, uri)
            coroutine.invoke()
        }
    }
}
