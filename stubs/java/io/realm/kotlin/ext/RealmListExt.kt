// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.ext

import io.realm.kotlin.internal.InMemoryRealmList
import io.realm.kotlin.types.RealmList

fun <T> realmListOf(vararg elements: T): RealmList<T> = InMemoryRealmList(elements.toMutableList())

fun <T> Iterable<T>.toRealmList(): RealmList<T> = InMemoryRealmList(toMutableList())
