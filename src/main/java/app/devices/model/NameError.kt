package app.devices.model

/** A rename that failed. */
class NameError
