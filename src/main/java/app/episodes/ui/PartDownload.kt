/*
 * An EffectTag holding one text string, and equality compares that text.
 */
package app.episodes.ui

internal data class PartDownload(val text: String) : EffectTag
