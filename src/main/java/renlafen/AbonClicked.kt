/*
 * Form event raised with the Abon entry the user clicked.
 */
package renlafen

import app.model.Abon

data class AbonClicked(
    val abon: Abon
) : FormEvent
