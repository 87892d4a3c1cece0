/*
 * A fold step that joins element strings with ", " and adds no leading separator.
 */
package app.functional

internal object ConcatElement : Function2<String, Element, String> {
    override fun invoke(acc: String, element: Element) =
        if (acc.isEmpty()) element.toString() else "$acc, $element"
}
