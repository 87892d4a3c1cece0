package app.episodes.ui

// ####################  Effect  ####################
internal data class FullDownloaded(val text: String) : EffectTag
