// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

/** Something MutableRealm.delete accepts: a stored object, query results or a list of objects. */
interface Deleteable
