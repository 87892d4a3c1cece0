// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.query

import io.realm.kotlin.types.BaseRealmObject

/** A filter over one stored class; it runs when find() is called. */
interface RealmQuery<T : BaseRealmObject> {
    /** Every matching object, in insertion order. */
    fun find(): RealmResults<T>

    /** The first matching object. */
    fun first(): RealmSingleQuery<T>
}

interface RealmSingleQuery<T : BaseRealmObject> {
    /** The first matching object, or null when none matches. */
    fun find(): T?
}
