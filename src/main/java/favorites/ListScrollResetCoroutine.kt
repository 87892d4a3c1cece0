/*
 * Makes the same animateFloatDefault call as ListScrollCoroutine, suspending until it returns.
 */
package favorites

import app.tiles.ListState
import app.ui.common.animateFloatDefault

suspend fun ListScrollResetCoroutine(state: ListState, offset: Float) {
    animateFloatDefault(state, offset)
}
