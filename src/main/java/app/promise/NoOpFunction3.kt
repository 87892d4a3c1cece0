package app.promise

/**
 * Shared by every Deferred, so its promise settles only through resolve or reject.
 */
object NoOpFunction3 : Function3<PromiseValue, Function1<Any?, Any?>, Function1<Any?, Any?>, Unit> {

    // Receiver for deferred promises; it does nothing by itself.
    override fun invoke(value: PromiseValue, success: Function1<Any?, Any?>, failure: Function1<Any?, Any?>) {
    }
}
