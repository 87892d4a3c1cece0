/*
 * Forwards a layout measurement into a MutableIntState, choosing by kind which number to store.
 */
package favorites

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import kotlin.Unit

class IndexForwarder(
    private val kind: Int,
    private val callback: MutableIntState
) : Function1<Any, Unit> {
    /**
     * value must match the kind's expected type, or the cast throws.
     */
    override fun invoke(value: Any) {
        // Kinds 0 and 1 both store an IntSize height; any other kind stores the width of a
        // LayoutCoordinates.
        when (kind) {
            0 -> callback.intValue = (value as IntSize).height
            1 -> callback.intValue = (value as IntSize).height
            else -> callback.intValue = (value as LayoutCoordinates).size.width
        }
    }
}
