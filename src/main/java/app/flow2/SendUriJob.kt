/*
 * Runs a UriCheckCoroutine built from the owner's sourceFactory and the given URI on the IO
 * dispatcher. Its result goes back to the caller, whose context is restored afterwards.
 */
package app.flow2

import android.net.Uri
import app.download4.UriCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendUriJob(
    private val owner: ExoVideoPlayer,
    private val uri: Uri
) {
    suspend fun run(): Any?{
        return withContext(Dispatchers.IO){
            val coroutine = UriCheckCoroutine(owner.sourceFactory, uri)
            coroutine.invoke()
        }
    }
}
