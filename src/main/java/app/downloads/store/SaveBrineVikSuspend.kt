package app.downloads.store

import app.device2.TaskLambda

/**
 * Passes tabId and items to TaskLambda inside a single execute call. Returns nothing.
 */
suspend fun saveBrineVik(
    brineVikRepository: BrineVikRepository,
    tabId: String,
    items: List<Any?>,
) {
    val realm = brineVikRepository.realm()

    realm.write(TaskLambda(17, tabId, items))
}
