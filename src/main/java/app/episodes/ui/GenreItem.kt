/*
 * Pairs a display title with a Filter, and equality checks both fields.
 */
package app.episodes.ui

import app.model.Filter

data class GenreItem(
    val filterTitle: String,
    val filter: Filter
)
