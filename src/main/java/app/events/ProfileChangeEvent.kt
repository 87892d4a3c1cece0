package app.events

import menu.state.MenuEvent

/** Opens the profile editing screen. */
object ProfileChangeEvent : MenuEvent
