/*
 * Pair of lower and upper bounds of any type, printed in a compact form.
 */
package app.types2

data class ApproximationBounds<out T>(val lowerBound: T, val upperBound: T) {
    override fun toString(): String = "ApproximationBounds(lower=$lowerBound, upper=$upperBound)"
}
