/*
 * Predicate that is true only when a type's u() result is a b_2.
 */
package app.types2

import types.capture.b_2
import sb.Z_2

object CapturedTypeFilter : Function1<Z_2, Boolean> {
    override fun invoke(type: Z_2): Boolean = type.u() is b_2
}
