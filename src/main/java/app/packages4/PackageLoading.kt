package app.packages4

/**
 * The package is being loaded.
 */
object PackageLoading : PackageState
