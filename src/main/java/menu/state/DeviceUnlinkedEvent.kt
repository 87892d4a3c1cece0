package menu.state

/** No TV box is linked to the account. */
object DeviceUnlinkedEvent : MenuEvent
