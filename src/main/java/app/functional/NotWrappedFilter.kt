/*
 * A predicate that is true for every element except a WrappedElement.
 */
package app.functional

internal object NotWrappedFilter : Function1<Element, Boolean> {
    override fun invoke(element: Element): Boolean = element !is WrappedElement
}
