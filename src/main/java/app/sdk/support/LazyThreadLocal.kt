/*
 * Creates each thread's starting value by calling the delegate's factory on first read.
 */
package app.sdk.support

import app.threading.ThreadLocalDelegate

class LazyThreadLocal(
    private val delegate: ThreadLocalDelegate
) : ThreadLocal<Any>() {
    override fun initialValue(): Any = (delegate.factory as () -> Any)()
}
