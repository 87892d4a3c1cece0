package app.ui8

/** A one-shot event of the intro screen. */
interface IntroScreenEvent
