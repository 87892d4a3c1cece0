// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.query

import io.realm.kotlin.Deleteable

/** The objects a query found; passing it to MutableRealm.delete deletes them all. */
interface RealmResults<T> : List<T>, Deleteable
