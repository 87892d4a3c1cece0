/*
 * Suspending extension that passes UserInput and a B0_2 built from timeoutMillis to C.e.
 */
package app.lambda

import B.B0_2
import B.G0_2
import ui.node.i0_2

suspend fun G0_2.userInputCoroutine(timeoutMillis: Long) {
    C.e(i0_2.UserInput, B0_2(timeoutMillis, null))
}
