package app.model

/**
 * The name the data mappers use for a page of titles found by filters or a tag.
 */
typealias EpisodeCallback = FilteredEkBlock
