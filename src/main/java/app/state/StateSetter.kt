/*
 * Performs one of several Compose state updates from a single Function1, and the type code fixed
 * at construction chooses which update runs. Most codes store their argument after casting it to
 * String or Boolean. The other codes toggle the state or use it to gate drawing.
 */
package app.state

import Q0.H_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class StateSetter(
    private val state: MutableState<Any?>,
    private val type: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(any: Any?) {
        // type selects which of the setters this instance performs
        when (type) {
            0 -> state.value = (any as H_2).b.c
            1 -> state.value = any as String
            2 -> state.value = (any as Boolean)
            3 -> state.value = (any as Boolean)
            // Type 4 ignores its argument and flips the stored Boolean, so true becomes false.
            4 -> state.value = !(state.value as Boolean)
            5 -> state.value = any as String
            6 -> state.value = (any as Boolean)
            7 -> state.value = any as String
            8 -> state.value = (any as Boolean)
            else -> {
                // Any type outside 0 to 8 treats the argument as a ContentDrawScope and draws the
                // content only while the state holds true; a wrong argument type throws
                // ClassCastException.
                if ((state.value as Boolean)) {
                    (any as ContentDrawScope).drawContent()
                }
            }
        }
    }

}
