package app.analytics.screens

/** Parameters of the intro tour screen event. */
data class IntroTourParams(val version: Int, val source: String?)
