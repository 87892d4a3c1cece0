package app.downloads.store

/**
 * Passes tabId and items to SaveBrineVikScreenAction inside a single execute call. Returns nothing.
 */
suspend fun saveBrineVik(
    brineVikRepository: ContextRealmStore,
    tabId: String,
    items: List<Any?>,
) {
    val realm = brineVikRepository.realm()

    realm.write(SaveBrineVikScreenAction(tabId, items))
}
