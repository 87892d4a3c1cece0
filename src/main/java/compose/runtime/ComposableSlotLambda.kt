/*
 * Adapts a modifier, a composable lambda and flags into a Composer function whose kind picks which
 * renderer receives them.
 */
package compose.runtime

internal class ComposableSlotLambda(
    val target: androidx.compose.ui.Modifier,
    val content: androidx.compose.runtime.internal.ComposableLambda,
    val flags: Int,
    val kind: Int,
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ) {
        // Forces the lowest bit of flags on before W.d_2.Z, whatever changed holds.
        val changedValue = W.d_2.Z(flags or 1)
        // Kind 0 goes to L2.G_2.h; any other value goes to o3.a_2.g.
        when (kind) {
            0 -> L2.G_2.h(target, content, composer, changedValue)
            else -> o3.a_2.g(target, content, composer, changedValue)
        }
    }
}
