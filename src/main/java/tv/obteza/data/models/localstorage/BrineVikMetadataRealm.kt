@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.obteza.data.models.localstorage

import J2.a_2
import L2.G_2
import M9.b0_2
import M9.e0_2
import M9.e_2
import M9.j0_2
import M9.l0_2
import M9.m0_2
import X9.c_2
import Y9.d_2
import Y9.g_2
import Y9.h_2
import app.util3.B_2
import app.util3.p_2
import io.realm.kotlin.internal.interop.n_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import java.util.LinkedHashMap
import kotlin.reflect.KClass

/**
 * Every property reads and writes the native object while managedObjectReference is set. Otherwise
 * it uses its own backing field, so values set before attaching live only in those fields.
 */
open class BrineVikMetadataRealm : h_2, l0_2 {
    companion object : b0_2 {
        @JvmField
        val kClass: KClass<*> = BrineVikMetadataRealm::class
        @JvmField
        val className = "BrineVikMetadataRealm"
        @JvmField
        val fields: Any = B_2.J(
            Pair("id", Pair(Int::class, BrineVikMetadataRealm::id)),
            Pair("title", Pair(String::class, BrineVikMetadataRealm::title)),
            Pair("posterUrl", Pair(String::class, BrineVikMetadataRealm::posterUrl)),
            Pair("rules", Pair(String::class, BrineVikMetadataRealm::rules))
        )
        @JvmField
        val primaryKey: ua.k_2 = BrineVikMetadataRealm::id
        @JvmField
        val classKind: c_2 = c_2.STANDARD

        override fun a(): String = className

        override fun b(): KClass<*> = kClass

        /**
         * fields is built as a map of name to type and property pairs, so this cast holds.
         */
        override fun c(): Map<*, *> = fields as Map<*, *>

        override fun d(): c_2 = classKind

        // Schema of the class: "id" is the primary key, "rules" is a list of strings
        override fun e(): R9.d_2 {
            val classKey = o_2.c()
            // The 4L matches the four properties built below: id, title, posterUrl and rules.
            val classInfo = io.realm.kotlin.internal.interop.b_2("BrineVikMetadataRealm", "id", 4L, 0L, classKey, 0)
            val intType = n_2.RLM_PROPERTY_TYPE_INT
            val noCollection = io.realm.kotlin.internal.interop.d_2.RLM_COLLECTION_TYPE_NONE
            val idProperty = G_2.r("id", intType, noCollection, null, false, true, false)
            val stringType = n_2.RLM_PROPERTY_TYPE_STRING
            val properties = p_2.L(
                idProperty,
                G_2.r("title", stringType, noCollection, null, false, false, false),
                G_2.r("posterUrl", stringType, noCollection, null, false, false, false),
                G_2.r("rules", stringType, io.realm.kotlin.internal.interop.d_2.RLM_COLLECTION_TYPE_LIST, null, false,
                    false, false)
            )
            return R9.d_2(classInfo, properties)
        }

        override fun f(): Any = BrineVikMetadataRealm()

        override fun g(): ua.k_2 = primaryKey
    }

    /**
     * Null means unmanaged. It is changed only through g(), which every accessor below checks on
     * each call.
     */
    private var managedObjectReference: m0_2? = null

    /**
     * Unmanaged defaults are 0 for id and "" for the strings until they are assigned.
     */
    private var unmanagedId: Int = 0
    var id: Int
        get() {
            val ptr = managedObjectReference
            if (ptr == null) {
                return unmanagedId
            } else {
                val propertyInfo = ptr.f.b("id")
                val objectPointer = ptr.e
                val struct = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyInfo.d.a, struct.a, struct)
                // a value of type 0 is a stored null
                val value = if (realmcJNI.realm_value_t_type_get(struct.a, struct) == 0) null else struct
                val longValue = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
                // A stored null throws NullPointerException at the !!. The 64-bit stored integer
                // is cut to Int, so a stored 4294967301 (2^32 + 5) reads back as 5.
                return longValue!!.toInt()
            }
        }
        set(value) {
            val ptr = managedObjectReference
            if (ptr == null) {
                unmanagedId = value
            } else {
                // Integer properties are written as Long, so the Int is widened before building
                // the native value.
                val boxedValue: Any = value.toLong()
                ptr.c()
                val metadata = ptr.f
                val propertyInfo = metadata.b("id")
                val primaryKeyKey = metadata.f?.d
                val key = propertyInfo.d
                // the primary key of a managed object cannot be changed
                if (primaryKeyKey != null && key == primaryKeyKey) {
                    val primaryKeyInfo = metadata.a(primaryKeyKey)!!
                    throw IllegalArgumentException(e0_2.l(StringBuilder("Cannot update primary key property '")
                        .append(ptr.a).append('.'), primaryKeyInfo.b, '\''))
                }
                val allocator = e0_2.h()
                val objectPointer = ptr.e
                if (boxedValue is ByteArray) {
                    val struct = allocator.l(boxedValue)
                    realmcJNI.realm_set_value(objectPointer.ptr, key.a, struct.a, struct, false)
                } else {
                    val struct = allocator.J(boxedValue)
                    realmcJNI.realm_set_value(objectPointer.ptr, key.a, struct.a, struct, false)
                }
                allocator.B()
            }
        }

    private var unmanagedTitle: String = ""
    var title: String
        get() {
            val ptr = managedObjectReference
            if (ptr == null) {
                return unmanagedTitle
            } else {
                val propertyInfo = ptr.f.b("title")
                val objectPointer = ptr.e
                val struct = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyInfo.d.a, struct.a, struct)
                val value = if (realmcJNI.realm_value_t_type_get(struct.a, struct) == 0) null else struct
                val text = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                // Unlike the unmanaged path, a stored null here throws NullPointerException
                // instead of returning a string.
                return text!!
            }
        }
        set(value) {
            val ptr = managedObjectReference
            if (ptr == null) {
                unmanagedTitle = value
            } else {
                ptr.c()
                val metadata = ptr.f
                val propertyInfo = metadata.b("title")
                val primaryKeyKey = metadata.f?.d
                val key = propertyInfo.d
                // Only the primary-key property is rejected. In this schema that is "id", not
                // "title".
                if (primaryKeyKey != null && key == primaryKeyKey) {
                    val primaryKeyInfo = metadata.a(primaryKeyKey)!!
                    throw IllegalArgumentException(e0_2.l(StringBuilder("Cannot update primary key property '")
                        .append(ptr.a).append('.'), primaryKeyInfo.b, '\''))
                }
                val allocator = e0_2.h()
                val struct = allocator.Q(value)
                realmcJNI.realm_set_value(ptr.e.ptr, key.a, struct.a, struct, false)
                allocator.B()
            }
        }

    private var unmanagedPosterUrl: String = ""
    var posterUrl: String
        get() {
            val ptr = managedObjectReference
            if (ptr == null) {
                return unmanagedPosterUrl
            } else {
                val propertyInfo = ptr.f.b("posterUrl")
                val objectPointer = ptr.e
                val struct = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.ptr, propertyInfo.d.a, struct.a, struct)
                val value = if (realmcJNI.realm_value_t_type_get(struct.a, struct) == 0) null else struct
                val text = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                return text!!
            }
        }
        set(value) {
            val ptr = managedObjectReference
            if (ptr == null) {
                unmanagedPosterUrl = value
            } else {
                ptr.c()
                val metadata = ptr.f
                val propertyInfo = metadata.b("posterUrl")
                val primaryKeyKey = metadata.f?.d
                val key = propertyInfo.d
                if (primaryKeyKey != null && key == primaryKeyKey) {
                    val primaryKeyInfo = metadata.a(primaryKeyKey)!!
                    throw IllegalArgumentException(e0_2.l(StringBuilder("Cannot update primary key property '")
                        .append(ptr.a).append('.'), primaryKeyInfo.b, '\''))
                }
                val allocator = e0_2.h()
                val struct = allocator.Q(value)
                realmcJNI.realm_set_value(ptr.e.ptr, key.a, struct.a, struct, false)
                allocator.B()
            }
        }

    /**
     * The list is replaced only through the setter. While unmanaged, that stores the given list
     * itself rather than a copy.
     */
    private var unmanagedRules: g_2<String> = a_2.P()
    var rules: g_2<String>
        get() {
            val ptr = managedObjectReference
            if (ptr == null) {
                return unmanagedRules
            } else {
                val elementClass = String::class
                val elementCompanion = Xd.b_2.L(elementClass)
                // The operator is chosen from the element class: RealmAny for d_2, primitive when
                // there is no companion, and embedded or object by the companion's kind. String
                // gives the same answer on every read and write.
                val operatorType = if (elementCompanion == null) {
                    if (elementClass == d_2::class) e_2.REALM_ANY else e_2.PRIMITIVE
                } else if (elementCompanion.d() == c_2.EMBEDDED) {
                    e_2.EMBEDDED_OBJECT
                } else {
                    e_2.REALM_OBJECT
                }
                return j0_2.f(ptr, ptr.f.b("rules"), elementClass, operatorType, false, false)
            }
        }
        set(value) {
            val ptr = managedObjectReference
            if (ptr == null) {
                unmanagedRules = value
            } else {
                // Each assignment gets a fresh cache, so nothing is shared between separate
                // assignments.
                val updatePolicy = J9.b_2.ALL
                val cache = LinkedHashMap<Any?, Any?>()
                val elementClass = String::class
                val elementCompanion = Xd.b_2.L(elementClass)
                val operatorType = if (elementCompanion == null) {
                    if (elementClass == d_2::class) e_2.REALM_ANY else e_2.PRIMITIVE
                } else if (elementCompanion.d() == c_2.EMBEDDED) {
                    e_2.EMBEDDED_OBJECT
                } else {
                    e_2.REALM_OBJECT
                }
                // A new managed list wrapper is fetched on each assignment, and value's elements
                // are copied into it rather than the reference being stored.
                val ptr0 = j0_2.f(ptr, ptr.f.b("rules"), elementClass, operatorType, false, false)
                // assigning the managed list to itself leaves it untouched
                if (value is M9.y_2) {
                    if (realmcJNI.realm_equals(ptr0.a.ptr, value.a.ptr)) {
                        return
                    }
                }
                // Clearing must come after the self-assignment check above: if value is this same
                // managed list, clearing first would empty the source, and obj.rules = obj.rules
                // would leave the list empty.
                ptr0.clear()
                ptr0.b.m(ptr0.y(), value, updatePolicy, cache)
            }
        }

    override fun g(reference: m0_2?) {
        managedObjectReference = reference
    }

    override fun v(): m0_2? = managedObjectReference

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Objects of a different runtime class are never equal, even with the same id.
        if (other == null || this::class != other::class) {
            return false
        }
        val otherRealmObject = other as Y9.a_2
        // Unless the other object passes D, it equals only itself.
        if (!z0.c_2.D(otherRealmObject)) {
            return false
        }
        // Both F and w must match. Field values are not compared here.
        if (z0.c_2.F(this) != z0.c_2.F(otherRealmObject)) {
            return false
        }
        return z0.c_2.w(this) == z0.c_2.w(otherRealmObject)
    }

    /**
     * The hash comes from j0_2.g rather than the fields, which keeps it in step with equals.
     */
    override fun hashCode(): Int = j0_2.g(this)

    override fun toString(): String = j0_2.h(this)
}
