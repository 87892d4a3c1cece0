package app.errors

/** A stored or requested item that isn't there. */
class NotFoundException(message: String? = null) : Exception(message)
