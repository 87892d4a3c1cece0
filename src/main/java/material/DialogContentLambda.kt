/*
 * Stores the arguments of one of two androidx.compose.material3.d_2 calls so that the call can be
 * replayed later as a (Composer, Int) lambda. Each public constructor fixes kind: the one taking a
 * (Any?) -> Unit sets 0 and the one taking a p0.Q_2 sets 1. invoke then picks the call by kind and
 * casts colors back to the type that constructor accepted.
 */
package material

import T.I0_2

/**
 * colors is held as Any because the two constructors take different types for it, and kind records
 * which type was stored so that the casts in invoke match it.
 */
class DialogContentLambda private constructor(
    private val kind: Int,
    private val modifier: androidx.compose.ui.Modifier,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val shape: I0_2,
    private val content: (androidx.compose.runtime.Composer, Int) -> Unit,
    private val interactionSource: D.i,
    private val changedFlags: Int,
    private val colors: Any
) : (androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Kind 1: colors is a p0.Q_2 and is replayed through d_2.b.
     */
    constructor(
        modifier: androidx.compose.ui.Modifier,
        enabled: Boolean,
        selected: Boolean,
        shape: I0_2,
        content: (androidx.compose.runtime.Composer, Int) -> Unit,
        interactionSource: D.i,
        colors: p0.Q_2,
        changedFlags: Int
    ) : this(1, modifier, enabled, selected, shape, content, interactionSource, changedFlags, colors)

    /**
     * Kind 0: colors is a (Any?) -> Unit and is replayed through d_2.a; the parameters follow the
     * order that d_2.a takes.
     */
    constructor(
        enabled: Boolean,
        colors: (Any?) -> Unit,
        modifier: androidx.compose.ui.Modifier,
        content: (androidx.compose.runtime.Composer, Int) -> Unit,
        selected: Boolean,
        shape: I0_2,
        interactionSource: D.i,
        changedFlags: Int
    ) : this(0, modifier, enabled, selected, shape, content, interactionSource, changedFlags, colors)

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The value passed on comes from the stored changedFlags, not from changed. Its low bit is
        // set before W.d_2.Z, so 6 becomes 7.
        val i1 =
            W.d_2.Z(
                changedFlags or 1
            )

        // Only 0 and 1 are ever stored, because the primary constructor is private, so the else
        // branch always means kind 1.
        when (kind) {
            0 -> {
                androidx.compose.material3.d_2.a(
                    enabled,
                    colors as (Any?) -> Unit,
                    modifier,
                    content,
                    selected,
                    shape,
                    interactionSource,
                    composer,
                    i1
                )
            }

            else -> {
                androidx.compose.material3.d_2.b(
                    modifier,
                    enabled,
                    selected,
                    shape,
                    content,
                    interactionSource,
                    colors as p0.Q_2,
                    composer,
                    i1
                )
            }
        }
    }
}
