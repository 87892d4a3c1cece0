/*
 * Defines a stored package record with an integer id, six text fields and an optional link to a
 * GoodsRealm, which works either as a plain object or as one bound to a realm database. The
 * companion supplies the class name, a map from field names to properties, a schema of eight
 * properties and a factory, and the realm layer uses these to register and create instances. Each
 * accessor first checks objectReference. While it is null, the value lives in the Kotlin backing
 * field; once it is set, reads and writes go through native realmcJNI calls on the object's
 * pointer. On a bound object, the scalar setters validate it, refuse to write a primary key and
 * free their native transport after writing, while the goods setter first copies an unmanaged
 * value into the realm.
 */
package tv.obteza.data.models.localstorage

import app.util.SharedHelpers
import app.realm.internal.RealmObjectCompanion
import realm.AccessorHelpers
import app.realm.internal.RealmObjectHelper
import realm.RealmModel
import app.realm.internal.RealmObjectReference
import app.realm.internal.RealmObjectCopier
import schema.ObjectSchemaDescriptor
import schema.CacheMode
import types.RealmEntity
import types.RealmModelBase
import app.sdk.version.UpdatePolicy
import app.dispatch2.ProxyHolder
import app.ui.support.UiHelper
import app.util4.ReflectMutableProperty2
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import java.util.LinkedHashMap
import kotlin.reflect.KClass

/**
 * A new object starts unmanaged with default values: 0, empty strings and no goods. A non-null
 * objectReference is the only thing that switches the accessors from the backing fields to the
 * database.
 */
public class PackageInfoRealm() : RealmEntity, RealmModel {
    public companion object : RealmObjectCompanion {
        /**
         * Matches the name passed to ClassInfo in schema(), so the name the companion reports and
         * the registered schema agree.
         */
        public override val className: String = "PackageInfoRealm"

        public override val kClass: KClass<PackageInfoRealm> = PackageInfoRealm::class

        /**
         * Maps each property name to its Kotlin type and its property reference. The names and
         * order mirror schema(), and goods is typed as GoodsRealm rather than as a scalar, so any
         * new field has to be added in both places.
         */
        public override val fields: Map<String, Pair<KClass<*>, Any?>> = mapOf(Pair("id", Pair(Int::class, PackageInfoRealm::id)), Pair("name", Pair(String::class, PackageInfoRealm::name)), Pair("posterUrl", Pair(String::class, PackageInfoRealm::posterUrl)), Pair("widePosterUrl", Pair(String::class, PackageInfoRealm::widePosterUrl)), Pair("promoPosterUrl", Pair(String::class, PackageInfoRealm::promoPosterUrl)), Pair("description", Pair(String::class, PackageInfoRealm::description)), Pair("offer", Pair(String::class, PackageInfoRealm::offer)), Pair("goods", Pair(GoodsRealm::class, PackageInfoRealm::goods)))

        public override val classKind: CacheMode = CacheMode.STANDARD

        /**
         * Builds the descriptor in the same order as fields: id as an integer, six strings, then
         * goods as an object property that points at GoodsRealm. None of them has a collection
         * type, and goods is the only property created with true as its fifth argument.
         */
        public override fun schema(): ObjectSchemaDescriptor {
            val classKey = o_2.c()
            val classInfo = ClassInfo("PackageInfoRealm", "", 8L, 0L, classKey, 0)
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val collectionType = CollectionType.RLM_COLLECTION_TYPE_NONE
            val idProperty = SharedHelpers.createProperty("id", intType, collectionType, null, false, false, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            return ObjectSchemaDescriptor(classInfo, listOf(idProperty, SharedHelpers.createProperty("name", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("posterUrl", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("widePosterUrl", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("promoPosterUrl", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("description", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("offer", stringType, collectionType, null, false, false, false), SharedHelpers.createProperty("goods", PropertyType.RLM_PROPERTY_TYPE_OBJECT, collectionType, GoodsRealm::class, true, false, false)))
        }

        /**
         * The new instance has a null objectReference, so it reads and writes its own backing
         * fields until it is bound.
         */
        public override fun newInstance(): Any {
            return PackageInfoRealm()
        }

        /**
         * No primary key is reported here, yet the setters still ask the runtime metadata for one
         * before each write, so a key reported there is still refused.
         */
        public override fun primaryKey(): ReflectMutableProperty2<*, *, *>? {
            return null
        }
    }

    // Unmanaged objects keep their values in the backing fields; managed ones go through the realm.
    public var id: Int = 0
        get() {
            // realm_get_value fills realmValue for this property's key, then the type tag read
            // from the struct decides between null and the stored number.
            val reference = objectReference
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("id")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                // Type 0 marks an empty value
                val value = if (valueType == 0) null else realmValue
                val number = if (value != null) realmcJNI.realm_value_t_integer_get(value.a, value) else null
                // The native integer comes back as a Long and is narrowed with toInt(), so a
                // stored 2147483648 would read as -2147483648. If the slot is empty, number is
                // null and the !! throws a NullPointerException instead of returning 0.
                number!!.toInt()
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // longTransport takes a Long, so the Int is widened first; this widening never
                // loses bits.
                val longValue = value.toLong()
                // Validity is checked before the metadata is read or anything is written.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("id")
                val primaryKeyProperty = metadata.primaryKeyProperty
                // primaryKey stays null when the metadata reports no primary key, and the guard
                // below is then skipped entirely.
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    // Thrown before the allocator is created, so nothing is written. The message
                    // starts with the reference's class name, and AccessorHelpers completes it
                    // with the key property's name and a closing quote.
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                // The allocator owns the native memory behind the transport. free() runs only
                // after realm_set_value returns, so the value stays alive for the whole write.
                val allocator = AccessorHelpers.allocator()
                val objectPointer = reference.objectPointer
                val transport = allocator.longTransport(longValue)
                realmcJNI.realm_set_value(objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var name: String = ""
        get() {
            val reference = objectReference
            // Same read path as id, but the string is taken from the struct. Because of the cast
            // to non-null String, an empty slot throws rather than returning null or "".
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("name")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            // Follows the same order as the id setter (validate, look up the property, guard the
            // primary key, write, free), with no conversion of the value.
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("name")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                // The String is handed to the allocator as is, so its lifetime in native memory
                // ends at the free() below.
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var posterUrl: String = ""
        get() {
            val reference = objectReference
            // While managed, the empty-string default in the backing field is ignored; only a
            // value written while the object was unmanaged lives there.
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("posterUrl")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // A write on a bound object never touches the backing field, so the field can go
                // stale after binding.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("posterUrl")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var widePosterUrl: String = ""
        get() {
            val reference = objectReference
            // Reads widePosterUrl by name each time; the key is looked up from the metadata on
            // every call rather than cached.
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("widePosterUrl")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Renaming this property means updating the string literal here, in the getter, in
                // fields and in schema(), because lookups are by name.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("widePosterUrl")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var promoPosterUrl: String = ""
        get() {
            val reference = objectReference
            // Same null handling as the other string getters: an empty stored value fails the cast
            // to String.
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("promoPosterUrl")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // The primary-key guard below repeats in every scalar setter and only throws when
                // the metadata's key matches this property.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("promoPosterUrl")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var description: String = ""
        get() {
            val reference = objectReference
            // Returns the backing field for unmanaged objects, which is "" unless a value was
            // assigned before binding.
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("description")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // An empty string is written as a real value, not as an empty slot, so it reads
                // back as "".
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("description")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var offer: String = ""
        get() {
            val reference = objectReference
            // Read path identical to description; only the property name differs.
            return if (reference == null) field else {
                val property = reference.metadata.propertyByName("offer")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                val value = if (valueType == 0) null else realmValue
                val text: String? = if (value != null) realmcJNI.realm_value_t_string_get(value.a, value) else null
                text as String
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // Last of the string setters; offer is validated, guarded and written exactly as
                // name is.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.propertyByName("offer")
                val primaryKeyProperty = metadata.primaryKeyProperty
                val primaryKey = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
                val key = property.key
                if (primaryKey != null && m_2.a(key, primaryKey)) {
                    val primaryKeyMetadata = metadata.propertyByKey(primaryKey.a)!!
                    throw IllegalArgumentException(AccessorHelpers.buildMessage(StringBuilder("Cannot update primary key property '").append(reference.className).append('.'), primaryKeyMetadata.name, '\''))
                }
                val allocator = AccessorHelpers.allocator()
                val transport = allocator.stringTransport(value)
                realmcJNI.realm_set_value(reference.objectPointer.`getPtr$cinterop_release`(), key, transport.a, transport, false)
                allocator.free()
            }
        }

    public var goods: GoodsRealm? = null
        get() {
            val reference = objectReference
            // Unlike the scalar getters, this getter validates the object before it reads.
            if (reference == null) return field else {
                reference.checkValid()
                val property = reference.metadata.propertyByName("goods")
                val objectPointer = reference.objectPointer
                val realmValue = realm_value_t()
                val key = property.key
                realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), key, realmValue.a, realmValue)
                val valueType = realmcJNI.realm_value_t_type_get(realmValue.a, realmValue)
                // An empty slot means there is no linked object, so null is returned. Otherwise
                // the value is fetched again into a fresh struct and wrapped as a GoodsRealm bound
                // to this reference's mediator and owner.
                val linked = if (valueType == 0) {
                    null
                } else {
                    val linkValue = realm_value_t()
                    realmcJNI.realm_get_value(objectPointer.`getPtr$cinterop_release`(), key, linkValue.a, linkValue)
                    UiHelper.toRealmObject(o_2.a(linkValue), GoodsRealm::class, reference.mediator, reference.owner)
                }
                // The cast keeps null and needs the wrapped object to be a GoodsRealm; this
                // matches the target class given to the property in schema().
                return linked as GoodsRealm?
            }
        }
        set(value) {
            val reference = objectReference
            if (reference == null) {
                field = value
            } else {
                // copied starts as the given object and is replaced only when an unmanaged value
                // has to be copied in first.
                var copied: RealmModelBase? = value
                reference.checkValid()
                val property = reference.metadata.propertyByName("goods")
                reference.checkValid()
                if (value != null) {
                    val valueReference = value.objectReference
                    val owner = reference.owner
                    if (valueReference != null) {
                        // A managed value is linked as is only when its owner is this reference's
                        // owner. Any other owner raises IllegalArgumentException, whose message
                        // points to findLatest.
                        if (valueReference.owner != owner) {
                            throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
                        }
                    } else {
                        // Unmanaged objects are copied into the realm before linking
                        val mutableState = owner.asMutableState()
                        // UpdatePolicy.ALL and a new empty LinkedHashMap are passed on every call,
                        // and the returned copy, not value, is what gets linked.
                        copied = RealmObjectCopier.copyToRealm(reference.mediator, mutableState, value, UpdatePolicy.ALL, LinkedHashMap())
                    }
                }
                // Assigning null to goods reaches the write through here: linkReference stays null
                // and is passed to the object transport unchanged.
                val linkReference = if (copied != null) UiHelper.referenceOf(copied) else null
                // Freed after the write, in the same way as the allocators in the scalar setters.
                val allocator = ProxyHolder(2)
                val transport = allocator.objectTransport(linkReference)
                val objectPointer = reference.objectPointer.`getPtr$cinterop_release`()
                realmcJNI.realm_set_value(objectPointer, property.key, transport.a, transport, false)
                allocator.free()
            }
        }

    /**
     * Null for unmanaged instances. Every accessor above branches on it, so once it is set the
     * backing fields are no longer read or written.
     */
    public override var objectReference: RealmObjectReference<PackageInfoRealm>? = null

    override fun hashCode(): Int {
        // Delegated to RealmObjectHelper instead of being derived from the fields declared here,
        // as toString is below.
        return RealmObjectHelper.hashCodeOf(this)
    }

    override fun toString(): String {
        return RealmObjectHelper.toStringOf(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Objects of a different runtime class never match, even when their fields agree.
        if (other == null || javaClass != other.javaClass) return false
        val otherObject = other as RealmModelBase

        // True only when other is managed and both objects report the same version and then the
        // same key. For example, two unmanaged instances with identical fields compare false
        // unless they are the same object.
        if (UiHelper.isManaged(otherObject) && UiHelper.versionOf(this) == UiHelper.versionOf(otherObject)) {
            return UiHelper.keyOf(this) == UiHelper.keyOf(otherObject)
        }
        return false
    }

}
