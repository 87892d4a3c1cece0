package app.ui.recommendations.event

/** An effect of the recommendations list for its fragment. */
sealed interface RecommendationEvent
