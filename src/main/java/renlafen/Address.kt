/*
 * Address form state; city and street may be null, and errorResId holds an error resource.
 */
package renlafen

import app.model.City
import app.model.Street

data class Address(
    val city: City?,
    val street: Street?,
    val house: String,
    val flat: String,
    val errorResId: Int
) : ContentState
