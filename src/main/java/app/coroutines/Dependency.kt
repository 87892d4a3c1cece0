package app.coroutines

import locking.LockHandle
import subscribers.Subscriber

/**
 * Pairs a mutex with its optional subscriber.
 *
 * @param mutex lock guarding this dependency.
 * @param subscriber subscriber registered for this dependency, if any.
 */
data class Dependency(val mutex: LockHandle, var subscriber: Subscriber? = null)
