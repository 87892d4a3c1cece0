/*
 * Holds one radio entry's title, its RadioType and its text, none of which may be null.
 */
package unsubscribe

data class UnsubscribeRadioData(
    val title: String,
    val type: RadioType,
    val text: String
)
