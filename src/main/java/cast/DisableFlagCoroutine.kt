/*
 * Calls emit(false) on the owner's logger; EnableFlagCoroutine emits true.
 */
package cast

internal suspend fun DisableFlagCoroutine(
    owner: CastSenderDefault
) {
    owner.logger.emit(false)
}
