/*
 * An EffectTag carrying one text string, and equality and hashing come from that text.
 */
package app.episodes.ui

internal data class NotDownloaded(val text: String) : EffectTag
