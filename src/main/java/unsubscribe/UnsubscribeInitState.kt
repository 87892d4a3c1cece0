/*
 * An UnsubscribeState made of three non-null strings; its toString prints it under the name Init
 * rather than the class name, so logs show the short state name.
 */
package unsubscribe

data class UnsubscribeInitState(
    val title: String,
    val unsubscribeText: String,
    val bottomDescription: String
) : UnsubscribeState {
    // Printed under the state's short name
    override fun toString(): String =
        "Init(title=$title, unsubscribeText=$unsubscribeText, bottomDescription=$bottomDescription)"
}
