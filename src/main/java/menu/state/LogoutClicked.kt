package menu.state

/** The logout button was pressed. */
object LogoutClicked : ProfileEvent
