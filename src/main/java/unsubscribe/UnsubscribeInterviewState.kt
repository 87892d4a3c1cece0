package unsubscribe

/**
 * An empty list prints as Interview(items=[]).
 */
data class UnsubscribeInterviewState(
    val items: List<UnsubscribeRadioData>
) : UnsubscribeState {
    // Printed under the state's short name
    override fun toString(): String = "Interview(items=$items)"
}
