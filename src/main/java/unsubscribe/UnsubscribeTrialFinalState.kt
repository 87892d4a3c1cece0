package unsubscribe

/**
 * A null causeText prints as causeText=null.
 */
data class UnsubscribeTrialFinalState(
    val text: String,
    val causeTitle: String,
    val causeText: String?
) : UnsubscribeState {
    // Printed under the state's short name
    override fun toString(): String =
        "TrialFinal(text=$text, causeTitle=$causeTitle, causeText=$causeText)"
}
