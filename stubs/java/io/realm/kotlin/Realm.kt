// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

import io.realm.kotlin.internal.InMemoryRealm

interface Realm : TypedRealm {
    /** Runs [block] as one write transaction; writes on the same realm run one at a time. */
    suspend fun <R> write(block: MutableRealm.() -> R): R

    companion object {
        /** Opens the realm of [configuration]; realms opened with the same name share their objects. */
        fun open(configuration: RealmConfiguration): Realm = InMemoryRealm(configuration)
    }
}
