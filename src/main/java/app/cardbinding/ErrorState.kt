/*
 * Wraps an optional payment result as a State, shown by toString.
 */
package app.cardbinding

import payresult.PayResult

data class ErrorState(

    val error: PayResult?

) : State {
    override fun toString(): String = "Error(error=$error)"
}
