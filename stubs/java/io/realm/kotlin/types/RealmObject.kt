// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

interface BaseRealmObject : Deleteable

interface TypedRealmObject : BaseRealmObject

/** A stored model class; it needs a no-argument constructor. */
interface RealmObject : TypedRealmObject
