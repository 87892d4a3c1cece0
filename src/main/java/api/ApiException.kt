package api

/**
 * An error reply of the backend: its error text and code (0 when the reply has none).
 */
class ApiException(error: String?, val code: Int) : Exception(error)
