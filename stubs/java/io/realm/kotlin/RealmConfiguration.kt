// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

class RealmConfiguration private constructor(
    val name: String,
    val schema: Set<KClass<out TypedRealmObject>>,
) {
    class Builder(private val schema: Set<KClass<out TypedRealmObject>>) {
        private var name = "default.realm"

        fun name(name: String): Builder = apply { this.name = name }

        fun build(): RealmConfiguration = RealmConfiguration(name, schema)
    }
}
