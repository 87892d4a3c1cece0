package base

/**
 * The name some code uses for the app's not-found error.
 */
typealias NotFoundException = app.errors.NotFoundException
