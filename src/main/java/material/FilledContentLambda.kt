/*
 * Replays a composable body that builds a modifier chain from the stored fields and emits a single
 * reusable layout node that hosts content. The chain starts with H0_2.b, applied to modifier,
 * colors, the result of H0_2.c(color, thickness), interactionSource and padding resolved through
 * the current I0.r0_2.f local. O0.k_2.a and B0.E_2.a then wrap it. The node is created on first
 * composition and reused afterwards, it receives box, the composition-local map and the
 * materialized chain, and content composes inside it before endNode closes it.
 */
package material

import T.E0
import T.H0_2
import T.q_2
import androidx.compose.ui.materializeModifier

class FilledContentLambda(
    private val modifier: androidx.compose.ui.Modifier,
    private val colors: p0.Q_2,
    private val color: Long,
    private val thickness: Float,
    private val interactionSource: z.v_2,
    private val padding: Float,
    private val content: androidx.compose.runtime.internal.ComposableLambda
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // When the low two bits of changed equal 2 and composer.skipping is true, the whole body is
        // skipped through composer.skipToGroupEnd().
        if ((changed and 0x3) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val borderStroke =
                H0_2.c(color, thickness, composer)
            val resolvedSize =
                (composer.consume(I0.r0_2.f) as d1.b_2).L(padding)
            val b = B0.E_2.a(
                O0.k_2.a(
                    H0_2.b(
                        modifier,
                        colors,
                        borderStroke,
                        interactionSource,
                        resolvedSize
                    ),
                    false,
                    q_2.k
                ), Unit, E0(2, null)
            )
            val box = E.p_2.e(
                i0.b_2.a,
                true
            )

            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // Read before startReusableNode, as are the key hash and the local map, so all three
            // come from the composer's position outside the new node.
            val materialized = composer.materializeModifier(b)
            val factory = H0.i.b
            // Paired with endNode at the end of the branch; a node that already exists is reused
            // with fresh values instead of being rebuilt.
            composer.startReusableNode()
            // Only this branch depends on composer.inserting. The setters below run on both paths.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            W.d_2.V(composer, box, H0.i.e)
            W.d_2.V(composer, localMap, H0.i.d)
            val setHash = H0.i.f
            // The hash setter runs only when composer.inserting is set or the stored key differs from
            // compositeKeyHash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                n8.a_2.D(
                    compositeKeyHash,
                    composer,
                    compositeKeyHash,
                    setHash
                )
            }
            W.d_2.V(composer, materialized, H0.i.c)
            // content composes with changed set to 0, so none of its inputs are treated as known
            // to be unchanged.
            content.invoke(composer, 0)
            composer.endNode()
        }
    }
}
