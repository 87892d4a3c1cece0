/*
 * Creates goods through a remote call on the IO dispatcher, saves them locally, and returns that
 * same object.
 */
package app.download4

import api.AndroidPayRunner
import app.downloads.store.SaveItemSuspend
import app.model.Goods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Загрузка через [ProfileStore.api], затем сохранение результата в [ProfileStore.cache] на [Dispatchers.IO].
 */
suspend fun fetchAndSaveAction(
    profile: ProfileStore,
    bin: String,
    brand: String,
    typeId: String,
    catalogueId: Int?,
    limitId: Int?,
    tag: String,
    source: String,
): Goods = withContext(Dispatchers.IO) {
    val created = api.AndroidPayRunner(bin, brand, tag, typeId, limitId, catalogueId, source)
    // Saving comes before the return, so a thrown save error means the caller gets no goods.
    app.downloads.store.SaveItemSuspend(created)
    created
}
