// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.types.annotations

/** Marks the property that identifies a stored object: at most one object per class has a given value. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
