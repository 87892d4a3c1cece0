/*
 * PendingHandle whose message must be non-null; NO_CODE is zero.
 */
package app.promise

class MessageException(
    override val message: String,
    cause: Throwable?,
) : PendingHandle(message, cause)  {

    companion object  {
        const val NO_CODE = 0
    }
}
