// Stand-in for Realm Kotlin (io.realm.kotlin), which cannot be used here: its JVM native library
// exists for Linux x86-64 only. This stand-in keeps the objects in memory, per configuration name.
package io.realm.kotlin.internal

import io.realm.kotlin.Deleteable
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.TypedRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.RealmSingleQuery
import io.realm.kotlin.types.BaseRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.TypedRealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import kotlin.reflect.KClass

internal class InMemoryRealmList<E>(private val list: MutableList<E>) : RealmList<E>, MutableList<E> by list {
    override fun equals(other: Any?): Boolean = list == other
    override fun hashCode(): Int = list.hashCode()
    override fun toString(): String = list.toString()
}

internal class InMemoryResults<T>(private val list: List<T>) : RealmResults<T>, List<T> by list {
    override fun toString(): String = list.toString()
}

/** The stored objects of one configuration name: a table (insertion-ordered list) per class. */
internal class Store {
    val tables = HashMap<Class<*>, MutableList<Any>>()

    fun table(clazz: Class<*>): MutableList<Any> = tables.getOrPut(clazz) { ArrayList() }

    companion object {
        private val stores = HashMap<String, Store>()

        fun named(name: String): Store = synchronized(stores) { stores.getOrPut(name) { Store() } }
    }
}

/** Reads and writes the persisted (non-static, non-transient) fields of model classes. */
internal object Fields {
    private val cache = HashMap<Class<*>, List<Field>>()

    fun of(clazz: Class<*>): List<Field> = synchronized(cache) {
        cache.getOrPut(clazz) {
            generateSequence(clazz) { it.superclass }.takeWhile { it != Any::class.java }
                .flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) }
                .onEach { it.isAccessible = true }
                .toList()
        }
    }

    fun primaryKey(clazz: Class<*>): Field? = of(clazz).firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }

    /** The value of a property path such as "id" or "ekMetadata.id"; null when a link on the way is null. */
    fun get(obj: Any, path: String): Any? {
        var current: Any? = obj
        for (name in path.split('.')) {
            val target = current ?: return null
            val field = of(target.javaClass).firstOrNull { it.name == name }
                ?: throw IllegalArgumentException("${target.javaClass.simpleName} has no property '$name'")
            current = field.get(target)
        }
        return current
    }
}

internal open class InMemoryTypedRealm(final override val configuration: RealmConfiguration) : TypedRealm {
    internal val store = Store.named(configuration.name)

    internal fun checkSchema(clazz: KClass<*>) {
        require(clazz in configuration.schema) { "Class '${clazz.simpleName}' is not part of the schema for this realm" }
    }

    override fun <T : TypedRealmObject> query(clazz: KClass<T>, query: String, vararg args: Any?): RealmQuery<T> {
        checkSchema(clazz)
        val predicate = QueryParser(query, args).parse()
        return InMemoryQuery(this, clazz.java, predicate)
    }
}

internal class InMemoryQuery<T : BaseRealmObject>(
    private val realm: InMemoryTypedRealm,
    private val clazz: Class<T>,
    private val predicate: (Any) -> Boolean,
) : RealmQuery<T> {
    override fun find(): RealmResults<T> = synchronized(realm.store) {
        InMemoryResults(realm.store.table(clazz).filter(predicate).map { clazz.cast(it) })
    }

    override fun first(): RealmSingleQuery<T> = object : RealmSingleQuery<T> {
        override fun find(): T? = this@InMemoryQuery.find().firstOrNull()
    }
}

internal class InMemoryRealm(configuration: RealmConfiguration) : InMemoryTypedRealm(configuration), Realm {
    override suspend fun <R> write(block: MutableRealm.() -> R): R = synchronized(store) {
        InMemoryMutableRealm(configuration).block()
    }
}

internal class InMemoryMutableRealm(configuration: RealmConfiguration) : InMemoryTypedRealm(configuration), MutableRealm {
    override fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy): T {
        @Suppress("UNCHECKED_CAST")
        return copy(instance, updatePolicy, IdentityHashMap()) as T
    }

    /** Stores a copy of [obj] (or returns it when it is already stored); [copies] maps each source to its copy. */
    private fun copy(obj: Any, updatePolicy: UpdatePolicy, copies: IdentityHashMap<Any, Any>): Any {
        copies[obj]?.let { return it }
        val clazz = obj.javaClass
        checkSchema(clazz.kotlin)
        val table = store.table(clazz)
        if (table.any { it === obj }) return obj
        val key = Fields.primaryKey(clazz)
        val existing = key?.let { k -> table.firstOrNull { k.get(it) == k.get(obj) } }
        if (existing != null && updatePolicy == UpdatePolicy.ERROR) {
            throw IllegalArgumentException("Attempting to create an object of type '${clazz.simpleName}' with an existing primary key value '${key.get(obj)}'")
        }
        val target = existing ?: clazz.getDeclaredConstructor().newInstance().also { table.add(it) }
        copies[obj] = target
        for (field in Fields.of(clazz)) {
            field.set(target, copyValue(field.get(obj), updatePolicy, copies))
        }
        return target
    }

    private fun copyValue(value: Any?, updatePolicy: UpdatePolicy, copies: IdentityHashMap<Any, Any>): Any? = when (value) {
        is RealmObject -> copy(value, updatePolicy, copies)
        is RealmList<*> -> InMemoryRealmList(value.mapTo(ArrayList()) { copyValue(it, updatePolicy, copies) })
        is ByteArray -> value.copyOf()
        else -> value
    }

    override fun delete(deleteable: Deleteable) {
        when (deleteable) {
            is RealmResults<*> -> deleteable.toList().forEach { delete(it as Deleteable) }
            is RealmList<*> -> deleteable.toList().also { deleteable.clear() }.forEach { delete(it as Deleteable) }
            else -> {
                val table = store.table(deleteable.javaClass)
                val index = table.indexOfFirst { it === deleteable }
                require(index >= 0) { "Cannot delete unmanaged object" }
                table.removeAt(index)
            }
        }
    }

    override fun <T : TypedRealmObject> delete(schemaClass: KClass<T>) {
        checkSchema(schemaClass)
        store.table(schemaClass.java).clear()
    }
}

private typealias IdentityHashMap<K, V> = java.util.IdentityHashMap<K, V>

/**
 * Parses the filters the app uses: TRUEPREDICATE, "path == value" (or "="), "path IN {v, ...}",
 * joined by AND. Values: $n (argument n), numbers, 'text' or "text", true, false, null.
 */
internal class QueryParser(private val text: String, private val args: Array<out Any?>) {
    private var pos = 0

    fun parse(): (Any) -> Boolean {
        val terms = mutableListOf(term())
        while (keyword("AND")) terms.add(term())
        skipSpaces()
        require(pos == text.length) { "Unsupported query '$text' at ${pos}" }
        return { obj -> terms.all { it(obj) } }
    }

    private fun term(): (Any) -> Boolean {
        if (keyword("TRUEPREDICATE")) return { true }
        val path = identifier()
        if (keyword("IN")) {
            expect('{')
            val values = mutableListOf<Any?>()
            skipSpaces()
            if (!peek('}')) {
                values.add(value())
                while (peek(',')) { pos++; values.add(value()) }
            }
            expect('}')
            return { obj -> Fields.get(obj, path).let { v -> values.any { same(v, it) } } }
        }
        skipSpaces()
        when {
            text.startsWith("==", pos) -> pos += 2
            text.startsWith("=", pos) -> pos += 1
            else -> throw IllegalArgumentException("Unsupported query '$text' at $pos")
        }
        val expected = value()
        return { obj -> same(Fields.get(obj, path), expected) }
    }

    private fun same(actual: Any?, expected: Any?): Boolean = when {
        actual is Number && expected is Number ->
            if (actual is Float || actual is Double || expected is Float || expected is Double) actual.toDouble() == expected.toDouble()
            else actual.toLong() == expected.toLong()
        else -> actual == expected
    }

    private fun value(): Any? {
        skipSpaces()
        val c = text[pos]
        return when {
            c == '$' -> {
                pos++
                args[digits().toInt()]
            }
            c == '\'' || c == '"' -> {
                val end = text.indexOf(c, pos + 1)
                text.substring(pos + 1, end).also { pos = end + 1 }
            }
            c == '-' || c.isDigit() -> {
                val start = pos++
                while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                val number = text.substring(start, pos)
                if ('.' in number) number.toDouble() else number.toLong()
            }
            keyword("true") -> true
            keyword("false") -> false
            keyword("null") -> null
            else -> throw IllegalArgumentException("Unsupported query '$text' at $pos")
        }
    }

    private fun identifier(): String {
        skipSpaces()
        val start = pos
        while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_' || text[pos] == '.')) pos++
        require(pos > start) { "Unsupported query '$text' at $pos" }
        return text.substring(start, pos)
    }

    private fun digits(): String {
        val start = pos
        while (pos < text.length && text[pos].isDigit()) pos++
        return text.substring(start, pos)
    }

    private fun keyword(word: String): Boolean {
        skipSpaces()
        val end = pos + word.length
        if (!text.regionMatches(pos, word, 0, word.length, ignoreCase = true)) return false
        if (end < text.length && (text[end].isLetterOrDigit() || text[end] == '_')) return false
        pos = end
        return true
    }

    private fun peek(c: Char): Boolean {
        skipSpaces()
        return pos < text.length && text[pos] == c
    }

    private fun expect(c: Char) {
        require(peek(c)) { "Unsupported query '$text' at $pos: '$c' expected" }
        pos++
    }

    private fun skipSpaces() {
        while (pos < text.length && text[pos].isWhitespace()) pos++
    }
}
