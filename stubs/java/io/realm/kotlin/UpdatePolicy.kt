// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

/** What copyToRealm does with an object whose primary key is already stored. */
enum class UpdatePolicy {
    /** Throw an IllegalArgumentException. */
    ERROR,

    /** Overwrite the stored object's properties. */
    ALL,
}
