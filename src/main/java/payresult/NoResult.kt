package payresult

import kotlinx.parcelize.Parcelize

/** The checkout was closed without paying. */
@Parcelize
data object NoResult : ParseOutcome
