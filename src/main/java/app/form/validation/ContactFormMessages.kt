package app.form.validation

import app.analytics.core.EventLogger

/** The sign-in forms' events (address, contract, SMS code). */
object ContactFormMessages : EventLogger()
