package app.model

/**
 * Something asked for is not stored (or not known to the backend).
 */
class NotFoundException(message: String? = null) : Exception(message)
