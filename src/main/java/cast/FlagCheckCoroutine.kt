package cast

/**
 * Refreshes through the holder's repository and returns only its isZalviRex flag.
 */
internal suspend fun FlagCheckCoroutine(
    holder: CastRouteHolder
): Boolean {
    return holder.repository.refresh().isZalviRex
}
