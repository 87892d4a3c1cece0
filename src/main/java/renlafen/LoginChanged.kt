/*
 * Form event carrying the changed login text.
 */
package renlafen

data class LoginChanged(
    val login: String
) : FormEvent
