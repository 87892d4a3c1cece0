package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The dispatcher the repositories run their storage and network work on. */
object IoDispatcher {
    val context: CoroutineContext get() = Dispatchers.IO
}
