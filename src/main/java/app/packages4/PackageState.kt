package app.packages4

/**
 * What the package screen shows: loading, or the package's details.
 */
interface PackageState
