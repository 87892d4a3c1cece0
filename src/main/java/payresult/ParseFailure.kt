package payresult

import kotlinx.parcelize.Parcelize

/** The checkout's result could not be read. */
@Parcelize
data class ParseFailure(val message: String) : ParseOutcome
