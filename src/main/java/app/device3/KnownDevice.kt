/*
 * Pairs an id with a name; unlike Device, it is not Parcelable.
 */
package app.device3

data class KnownDevice(val id: String, val name: String)
