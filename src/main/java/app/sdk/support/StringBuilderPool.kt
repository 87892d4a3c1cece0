/*
 * Holds lowercase hex digits indexed by nibble value, plus a per-thread StringBuilder read from a
 * thread-local created with NEW_BUILDER.
 */
package app.sdk.support

import app.threading.ThreadLocalDelegate

object StringBuilderPool {
    val hexDigits: CharArray = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )
    private val tmpBuilderDelegate = ThreadLocalDelegate(ElapsedTimeSupplier.NEW_BUILDER)

    @JvmStatic
    val tmpBuilder: StringBuilder
        get() = tmpBuilderDelegate.threadLocal.get()!! as StringBuilder
}
