package app.ui.animation

/** The free card's name for the teaser cards' scaling before they are drawn. */
typealias ScaleAnimator = normedex.ScaleCenterRunnable
