/*
 * Form event carrying the new flat number text.
 */
package renlafen

data class FlatChanged(
    val flat: String
) : FormEvent
