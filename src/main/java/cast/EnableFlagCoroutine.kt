/*
 * Calls emit(true) on the owner's logger; DisableFlagCoroutine emits false.
 */
package cast

internal suspend fun EnableFlagCoroutine(
    owner: CastSenderDefault
) {
    owner.logger.emit(true)
}
