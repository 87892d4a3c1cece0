package app.core2

import I0.L0_2
import O.e_2
import O.u_2

class SuspendHandler(
    private val owner: u_2,
    private val action: e_2
) : suspend (Hb.y_2) -> Nothing {
    /**
     * Declared Nothing, so L0_2.a never returns normally here.
     */
    override suspend fun invoke(scope: Hb.y_2): Nothing {
        L0_2.a(owner, action)
    }
}
