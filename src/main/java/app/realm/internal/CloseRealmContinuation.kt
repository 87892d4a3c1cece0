/*
 * Shuts a realm down in a fixed order: it fails inside a transaction, blocks on a writer task and
 * cancels the realm scope. It then blocks on a notifier task, closes the tracker and held
 * closeable, and finally logs.
 */
package app.realm.internal

import app.ui.util.runSuspendBlocking
import app.coroutines.Coroutines

suspend fun closeRealmContinuation(realm: ReleaseQuality) {
    realm.writer.checkNotInTransaction("Cannot close in a transaction block")
    runSuspendBlocking(ProfileRepository(realm.writer, null))
    Coroutines.cancel(realm.scope, null)
    val notifier = realm.notifier
    val closeTask = DataSources(notifier, null)
    val context = notifier.context
    Coroutines.runBlocking(context, closeTask)
    realm.realmTracker.close()
    (realm.closeableRef.value as AutoCloseable?)?.close()
    val logger = (realm.logger as Logger)
    val closedRealm = realm
    val message = "Realm closed: $closedRealm"
    val args = arrayOf<Any>()
    logger.log(message, args)
    return
}
