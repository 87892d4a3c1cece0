package app.functional

import app.trackcache.AuthViewModel

/**
 * An element that keeps a three-argument [function] and hands [value] to its base class.
 */
internal class WrappedElement(
    value: Function1<Any?, Any>,
    private val function: Function3<*, *, *, *>,
) : AuthViewModel(value), Element {
    /**
     * A single element: folds pass it once, and predicates test only it.
     */
    override fun <R> foldOut(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    override fun all(predicate: (Element) -> Boolean): Boolean = predicate(this)
}
