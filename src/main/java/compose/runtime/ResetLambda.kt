/*
 * Zero-argument function: kind 0 rebuilds an o0.c_2 from state's value, other kinds clear state.f.
 */
package compose.runtime

internal class ResetLambda(
    val kind: Int,
    val state: y.m_2,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> o0.c_2((state.b.value as o0.c_2).a)
            else -> {
                state.f = false
                Unit
            }
        }
}
