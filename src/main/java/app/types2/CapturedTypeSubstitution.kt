/*
 * Substitution that maps b_2 keys to projections and returns null for every other key.
 */
package app.types2

import types.capture.b_2
import sb.E_2
import sb.K_2
import sb.M_2
import sb.O_2
import sb.a0_2

class CapturedTypeSubstitution : M_2() {
    override fun g(key: K_2): O_2? {
        val capturedType = key as? b_2 ?: return null
        // When projection.c() holds, a new E_2 built from projection.b() with OUT_VARIANCE
        // replaces the projection.
        return if (capturedType.projection.c()) {
            E_2(capturedType.projection.b(), a0_2.OUT_VARIANCE)
        }
        else {
            capturedType.projection
        }
    }
}
