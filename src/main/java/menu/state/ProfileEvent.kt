package menu.state

/** A user action on the profile screen. */
interface ProfileEvent
