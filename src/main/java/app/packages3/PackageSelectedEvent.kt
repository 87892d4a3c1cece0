package app.packages3

/** A package picked in the package list; appNumber is its package id. */
data class PackageSelectedEvent(val appNumber: Int)
