package contact

/**
 * One contact screen snapshot; changes replace the whole object.
 */
internal data class Data(
    val phone: String,
    val email: String,
    val showDeleteProfile: Boolean,
    val progress: Boolean,
) : ContactState
