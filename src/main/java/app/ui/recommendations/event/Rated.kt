package app.ui.recommendations.event

/** The user rated a recommendation; thanks them. */
object Rated : RecommendationEvent
