/*
 * A ScreenAction carrying only a Filter, so equal filters make equal actions.
 */
package app.episodes.ui

import app.model.Filter

internal data class OpenFilteredEkListScreen(val filter: Filter) : ScreenAction
