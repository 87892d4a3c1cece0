package menu.state

/** The logout menu item was chosen. */
object LogoutEvent : MenuEventSink
