/*
 * An EffectTag with one text field whose toString prints Loading, not Loading2.
 */
package app.episodes.ui

internal data class Loading2(val text: String) : EffectTag {
    override fun toString() = "Loading(text=$text)"
}
