/*
 * An EffectTag with one text field whose toString prints Preparing instead of Preparing2.
 */
package app.episodes.ui

internal data class Preparing2(
    val text: String
) : EffectTag {
    override fun toString() = "Preparing(text=$text)"
}
