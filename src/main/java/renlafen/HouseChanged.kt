/*
 * Form event carrying the new house text.
 */
package renlafen

data class HouseChanged(
    val house: String
) : FormEvent
