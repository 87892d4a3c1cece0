/*
 * Form event submitting the phone number to continue with.
 */
package renlafen

data class ContinueFillPhoneClicked(
    val number: String
) : FormEvent
