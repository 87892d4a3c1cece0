/*
 * Plain status and message pair with no parcel support.
 */
package app.model

data class Gift(
    val status: String,
    val message: String
)
