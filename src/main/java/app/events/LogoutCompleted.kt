package app.events

import menu.state.ProfileEvent

/** The logout finished. */
object LogoutCompleted : ProfileEvent
