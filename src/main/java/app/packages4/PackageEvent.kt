package app.packages4

/**
 * A user event on the package screen.
 */
interface PackageEvent
