package app.search.events

import app.events.NavigationEvent
import app.model.SearchHint

/** Opens the film's embedded player page [url] for the hint (the results' OpenPlayer). */
data class OpenEmbedded(val url: String, val searchHint: SearchHint) : NavigationEvent
