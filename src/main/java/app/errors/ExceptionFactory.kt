package app.errors

/** The name some files import errors.ExceptionFactory under. */
typealias ExceptionFactory = errors.ExceptionFactory
