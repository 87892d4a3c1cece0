// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.types

import io.realm.kotlin.Deleteable

/** A list property of a stored object; deleting it deletes the objects it holds. */
interface RealmList<E> : MutableList<E>, Deleteable
