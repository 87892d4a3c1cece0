/*
 * PendingHandle made from a message alone, or from a nullable message with a cause.
 */
package app.promise

class PlainException : PendingHandle {

    companion object  {
        const val DEFAULT_CODE: Int = 0
    }

    constructor(message: String) : super(message, null)

    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
