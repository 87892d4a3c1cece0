/*
 * A ContactState that holds the phone, the email, and the showDeleteProfile and progress flags.
 */
package contact

internal data class ContactData(
    val phone: String,
    val email: String,
    val showDeleteProfile: Boolean,
    val progress: Boolean,
) : ContactState
