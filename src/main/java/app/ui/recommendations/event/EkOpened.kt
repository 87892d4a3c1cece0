package app.ui.recommendations.event

/** Opens the card of the content with this id. */
data class EkOpened(val id: Int) : RecommendationEvent
