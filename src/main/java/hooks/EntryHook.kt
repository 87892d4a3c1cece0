package hooks

/** Marks the start of a payment step (a coroutine's entry); nothing is carried over into a fresh start. */
object EntryHook {
    fun onEnter() {}
}
