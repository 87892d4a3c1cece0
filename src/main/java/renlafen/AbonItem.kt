/*
 * List row pairing a phone and a display name with its Abon.
 */
package renlafen

import app.model.Abon

data class AbonItem (
    val phone: String,
    val name: String,
    val abon: Abon
)
