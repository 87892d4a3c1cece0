/*
 * Opens a realm through the native layer. It builds a config pointer from the session settings,
 * creates a scheduler, opens the realm, and stores a snapshot of the resulting state as the
 * realm's current tracked instance. The scheduler pointer is released in finally, whether or not
 * opening throws. The caller's fileCreated flag receives the creation result.
 */
package app.realm.internal

import app.compose.ComposeHelpers
import app.pay.card.DatabaseSession
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.NativePointer
import io.realm.kotlin.internal.interop.i
import io.realm.kotlin.internal.interop.k_2
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.jvm.internal.Ref

suspend fun openRealmContinuation(session: DatabaseSession, realm: ReleaseQuality, fileCreated: Ref.BooleanRef) {
    val created = Ref.BooleanRef().apply { this.element = false }
    val databaseSession = realm.config as DatabaseSession
    A_2.a
    val realm_config_new = realmcJNI.realm_config_new()
    val wrapper = LongPointerWrapper(realm_config_new)
    val pointer = (databaseSession.settings as NativePointerFactory).invoke(wrapper) as NativePointer
    val dispatcher_new = realmcJNI.realm_create_generic_scheduler()
    val nativePointer: NativePointer = LongPointerWrapper(dispatcher_new)
    k_2.a
    val pair = try {
        val pair1 = i.l(pointer, nativePointer)
        val realmPointer = pair1.first as NativePointer
        val isCreated = pair1.second as Boolean
        val realmState = MutableRealmState(realm, realmPointer)
        Pair(realmState.snapshot(realm).apply { ComposeHelpers.closeRealm(realmState) }, isCreated)
    } finally {
        nativePointer.release()
    }
    val openedRealm = pair.first as RealmInstance
    val wasCreated = pair.second as Boolean
    // This reduces to created || wasCreated; since created is set false above and never changed,
    // the result equals wasCreated.
    fileCreated.element = !created.element.not() || !wasCreated.not()
    realm.realmTracker.track(openedRealm)
    realm.realmReference.value = openedRealm
    return
}
