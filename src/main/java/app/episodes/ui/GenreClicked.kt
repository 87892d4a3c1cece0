/*
 * Click action carrying the Filter tied to a clicked genre.
 */
package app.episodes.ui

import app.model.Filter

public data class GenreClicked(
  public val filter: Filter,
) : ClickAction
