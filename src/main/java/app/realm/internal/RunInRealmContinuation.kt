/*
 * Suspends into the realm's runInRealm with the given block and returns its result.
 */
package app.realm.internal

suspend fun runInRealmContinuation(realm: ReleaseQuality, block: Function1<*, *>): Any? {
    return realm.runInRealm(block)
}
