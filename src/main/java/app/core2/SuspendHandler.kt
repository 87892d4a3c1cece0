/*
 * Suspending block that ignores its scope and calls L0_2.a with the owner and action.
 */
package app.core2

import I0.L0_2
import O.e_2
import O.u_2

class SuspendHandler(
    private val owner: u_2,
    private val action: e_2
) : suspend (kotlinx.coroutines.CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Nothing {
        L0_2.a(owner, action)
    }
}
