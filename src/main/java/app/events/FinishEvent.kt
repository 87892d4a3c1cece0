package app.events

import menu.state.MenuEvent

/** Leaves for the app's start (after logout). */
object FinishEvent : MenuEvent
