// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

/** The realm inside a write transaction. */
interface MutableRealm : TypedRealm {
    /**
     * Stores a copy of [instance] and of the objects it links to, and returns the stored copy.
     * An object whose primary key is already stored is overwritten with [UpdatePolicy.ALL] and
     * refused with [UpdatePolicy.ERROR].
     */
    fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T

    /** Deletes a stored object, or every object of query results or of a list. */
    fun delete(deleteable: Deleteable)

    /** Deletes every stored object of [schemaClass]. */
    fun <T : TypedRealmObject> delete(schemaClass: KClass<T>)
}
