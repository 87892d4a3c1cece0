/*
 * Data class bundling credentials, address, phone and flags; city, street and abon may be null.
 */
package app.model

data class AuthorizeData(

    val login: String,
    val password: String,
    val city: City?,
    val street: Street?,
    val house: String,
    val flat: String,
    val phone: String,
    val abon: Abon?,
    val isProviderUser: Boolean,
    val isNumberInProvider: Boolean,
    val smsReceived: Long

)
