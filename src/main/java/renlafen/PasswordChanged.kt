package renlafen

/**
 * Form event carrying the changed password text.
 */
data class PasswordChanged(
    val password: String
) : FormEvent
