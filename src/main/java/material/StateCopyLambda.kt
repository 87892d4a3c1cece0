/*
 * Builds a new C0_2 from the five captured values on every invoke, passing them in the order they
 * were given.
 */
package material

import T.C0_2
import T.D0_2

class StateCopyLambda(
    private val enabled: Boolean,
    private val density: d1.b_2,
    private val insets: D0_2,
    private val onChange: (Any?) -> Any?,
    private val animated: Boolean
) : () -> C0_2 {
    override fun invoke() = C0_2(
        enabled,
        density,
        insets,
        onChange,
        animated
    )
}
