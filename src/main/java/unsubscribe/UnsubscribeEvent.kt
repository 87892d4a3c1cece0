package unsubscribe

/**
 * A user event on the unsubscribe survey.
 */
interface UnsubscribeEvent
