package app.analytics

import app.analytics.core.EventLogger

/** Logs a filter chosen on the filters screen (its parameters: [FilterAttrs]). */
object FilterSelectedEvent : EventLogger()
