package app.anim

/** The title teaser's name for the teaser cards' scaling before they are drawn. */
typealias ScaleAnimator = normedex.ScaleCenterRunnable
