package app.errors

/** A list page that came back empty. */
class NoContentException(message: String? = null) : Exception(message)
