package app.events

import menu.state.ProfileEvent

/** The profile changed; the menu is to be rebuilt. */
object ProfileStateEvent : ProfileEvent
