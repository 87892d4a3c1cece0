/*
 * Data-class navigation command holding a ScreenResult, printed as Finish(result=…).
 */
package app.navigation

import results.ScreenResult

internal data class FinishState (val result: ScreenResult): NavCommand {
    override fun toString(): String = "Finish(result=" + result + ")"
}
