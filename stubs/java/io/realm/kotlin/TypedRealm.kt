// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin

import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.types.TypedRealmObject
import kotlin.reflect.KClass

interface TypedRealm {
    val configuration: RealmConfiguration

    /**
     * Objects of [clazz] matching [query]. The filter language understood here is the part the app
     * uses: TRUEPREDICATE, "property == value" (or "="), "property IN {v1, v2}", joined by AND;
     * a value is $n (the n-th of [args]), a number, 'text', true, false or null.
     */
    fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T>
}
