package errors

/** Thrown where a `when` over a closed set of cases meets a value it doesn't handle. */
class ExceptionFactory(val recoverable: Boolean) : IllegalStateException("No branch matched")
