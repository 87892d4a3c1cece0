/*
 * Form event carrying the phone number as it was changed.
 */
package renlafen

data class FillPhoneChanged(
    val number: String
) : FormEvent
