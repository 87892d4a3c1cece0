/*
 * Passes the list state and offset straight to animateFloatDefault, suspending until it returns.
 */
package favorites

import app.tiles.ListState
import app.ui.common.animateFloatDefault

suspend fun ListScrollCoroutine(state: ListState, offset: Float) {
    animateFloatDefault(state, offset)
}
