package app.search.events

import app.model.SearchHint

/** Opens the film's embedded player page [url] for the hint. */
data class OpenEmbedded(val url: String, val searchHint: SearchHint)
