package app.events

/** The device picker found no devices: it shows its empty state. */
object EmptyDevicesEvent
