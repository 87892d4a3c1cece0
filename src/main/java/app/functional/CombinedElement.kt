/*
 * Joins two Modifier2 values. Folds run through left and then right, all needs both sides to pass,
 * and equality compares both sides in order.
 */
package app.functional

/**
 * Combination of two [Modifier2] values; folds visit [left] before [right].
 */
internal class CombinedElement(
    private val left: Modifier2,
    private val right: Modifier2,
) : Modifier2 {
    override fun <R> foldOut(initial: R, operation: (R, Element) -> R): R =
        right.foldOut(left.foldOut(initial, operation), operation)

    override fun all(predicate: (Element) -> Boolean): Boolean =
        left.all(predicate) && right.all(predicate)

    override fun equals(other: Any?): Boolean {
        if (other !is CombinedElement) {
            return false
        }
        return left == other.left && right == other.right
    }

    override fun hashCode(): Int = left.hashCode() + 31 * right.hashCode()

    /**
     * For elements a and b, the fold gives "a, b", which prints as "[a, b]".
     */
    override fun toString() =
        "[" + foldOut("", ConcatElement) + "]"
}
