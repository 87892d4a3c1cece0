package unsubscribe

/**
 * A survey option is plain text, or asks the user to type the reason.
 */
enum class RadioType {
    TEXT,
    INPUT,
}
