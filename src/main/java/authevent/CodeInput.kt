package authevent

/** A TV code the user entered, for TvCodeViewModel to submit. */
data class CodeInput(val code: String)
