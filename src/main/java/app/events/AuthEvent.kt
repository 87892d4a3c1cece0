package app.events

import menu.state.MenuEvent

/** Opens sign-in. */
object AuthEvent : MenuEvent
