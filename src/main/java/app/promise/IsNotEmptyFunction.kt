/*
 * True for a non-empty String; any other input type throws ClassCastException.
 */
package app.promise

object IsNotEmptyFunction : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        value as String
        return value.isNotEmpty()
    }
}
