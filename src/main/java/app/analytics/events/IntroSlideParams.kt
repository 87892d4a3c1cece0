package app.analytics.events

/** Parameters of the intro slide event: the slide's position and, for a remote slide, its poster. */
data class IntroSlideParams(val position: Int, val posterUrl: String?, val title: String?)
