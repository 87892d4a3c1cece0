package unsubscribe

/**
 * A step of the unsubscribe survey.
 */
interface UnsubscribeState
