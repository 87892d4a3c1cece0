/*
 * Suspending extension that passes UserInput and a z0_2 built from timeoutMillis to C.e.
 */
package app.lambda

import B.G0_2
import B.z0_2
import ui.node.i0_2

suspend fun G0_2.userInputTimeoutCoroutine(timeoutMillis: Long) {
    C.e(i0_2.UserInput, z0_2(timeoutMillis, null))
}
