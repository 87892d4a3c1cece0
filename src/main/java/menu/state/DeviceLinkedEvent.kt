package menu.state

/** A TV box is linked to the account. */
object DeviceLinkedEvent : MenuEvent
