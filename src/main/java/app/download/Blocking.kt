package app.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** runBlocking for the Java menu actions (javac sees neither its default arguments nor lets its
 * declared InterruptedException through a Function0). */
fun runBlockingBlock(block: suspend CoroutineScope.() -> Any?) {
    runBlocking(block = block)
}
