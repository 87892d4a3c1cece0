// LongPointerWrapper.ptr is internal to the interop module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tv.obteza.data.models.localstorage

import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import app.dispatch2.ProxyHolder
import app.realm.internal.HashCombiner
import realmcore.RealmModelInternal
import app.realm.internal.RealmObjectCompanion
import app.realm.internal.RealmObjectHelper
import app.realm.internal.RealmObjectReference
import schema.CacheMode
import realmschema.ObjectSchemaDescriptor
import realmstate.RealmObjectState
import realmtypes.RealmModel
import realmtypes.RealmModelBase
import schemafactory.PropertyInfoFactory

/**
 * Stores one package record either as plain Kotlin fields or as a live row in a Realm database,
 * and each object switches on whether managedObject holds a RealmObjectReference. While the
 * reference is null, each public property's getter and setter use its backing field. Once
 * setObjectReference attaches a reference, they read and write the native row through realmcJNI,
 * finding the property by name in the reference's metadata. Managed writes share one sequence:
 * validity check, primary-key guard, building a value in a ProxyHolder scope, realm_set_value,
 * then release. The companion supplies the schema, field map, primary key and factory that the
 * Realm layer uses to create and describe instances.
 */
open class EkPackageMetadataGoodsRealm : RealmModel, RealmModelInternal {
    /**
     * Backing fields hold values only while the object is unmanaged; once a reference is attached
     * the accessors bypass them, so managed writes never update them.
     */
    var packageIdField: Int = 0
    var isActiveField: Boolean = false
    var isActiveParentField: Boolean = false
    var priceField: Float = 0f
    /**
     * These nullable fields match the properties given true in the fifth factory flag in schema();
     * the non-null fields start at 0, false, 0f or "".
     */
    var endedAtField: Long? = null
    var cancelledAtField: Long? = null
    var parentIdField: Int? = null
    var parentNameField: String? = null
    var storeTypeField: String? = null
    /**
     * These two start as "" and their setters refuse null, so an unmanaged paymentText or status
     * always reads as a non-null string.
     */
    var paymentTextField: String = ""
    var statusField: String = ""

    // Реализация интерфейса Realm
    var managedObject: RealmObjectReference? = null

    /**
     * A null result here means every accessor falls back to its backing field.
     */
    final override fun objectReference(): RealmObjectReference? {
        return managedObject
    }

    /**
     * Attaching a reference switches all accessors to native storage; this method does not copy
     * values already in the backing fields into the row.
     */
    final override fun setObjectReference(reference: RealmObjectReference?) {
        managedObject = reference
    }

    /**
     * realmPrimaryKey names packageId, and it is the only property the schema gives a true sixth
     * flag; its accessors otherwise follow the same pattern as the others.
     */
    var packageId: Int
        get() {
            // The reference is read once into a local, so the null test and the native calls below
            // use the same value.
            val reference = managedObject
            return if (reference == null) packageIdField else {
                val property = reference.metadata.getProperty("packageId")
                val realmValue = realm_value_t()
                // realm_get_value fills realmValue in place from the row pointer and the property
                // key found by name in the class metadata.
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // A type code of 0 is mapped to null; any other code is read as an integer, so the
                // value arrives as a Long.
                val longValue: Long? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
                // The Long is narrowed with toInt: a stored 42L returns 42, while a value outside
                // Int range wraps, e.g. 4294967297L becomes 1. If the row held null, !! throws
                // NullPointerException.
                longValue!!.toInt()
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                packageIdField = value
            } else {
                // The Int is widened before the write, so 42 is stored as 42L; widening an Int to
                // Long never loses data.
                val longValue: Long = value.toLong()
                // checkValid is called on the reference before its metadata is read or the native
                // row is written.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("packageId")
                val primaryKey = metadata.primaryKeyProperty
                // When the metadata has no primary key, primaryKeyKey stays null and the guard
                // below is skipped.
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                // If a primary key exists and m_2.a returns true for this property's key and that
                // key, the write is refused with IllegalArgumentException.
                // HashCombiner.appendWithSuffix builds its message from the class name and the
                // primary-key property name.
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    // The key is looked up again to get the property's name for the message; !!
                    // makes a missing entry throw instead.
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                // The native value is built inside a ProxyHolder scope and released only after
                // realm_set_value has used it, so create, build, write, release must stay in that
                // order.
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = scope.longValue(longValue)
                // realm_set_value targets the same row pointer and property key that the getter
                // reads from.
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var isActive: Boolean
        get() {
            val reference = managedObject
            return if (reference == null) isActiveField else {
                val property = reference.metadata.getProperty("isActive")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // Booleans follow the same null mapping: a type code of 0 gives null, and any
                // other code is read with realm_value_t__boolean_get.
                val booleanValue: Boolean? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t__boolean_get(realmValue.a, realmValue)
                // The property type is non-null Boolean, so a null in the row throws here through
                // !!.
                booleanValue!!
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                isActiveField = value
            } else {
                // This setter has no conversion step; after the same guard packageId uses, the
                // Boolean goes straight into scope.booleanValue.
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("isActive")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = scope.booleanValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var isActiveParent: Boolean
        get() {
            val reference = managedObject
            return if (reference == null) isActiveParentField else {
                val property = reference.metadata.getProperty("isActiveParent")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // isActiveParent reads like isActive, with the same code-0-to-null mapping and the
                // same !!, but its lookup key is "isActiveParent".
                val booleanValue: Boolean? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t__boolean_get(realmValue.a, realmValue)
                booleanValue!!
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                isActiveParentField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("isActiveParent")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = scope.booleanValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var price: Float
        get() {
            val reference = managedObject
            return if (reference == null) priceField else {
                val property = reference.metadata.getProperty("price")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // Float values are read with realm_value_t_fnum_get and returned unconverted, so a
                // stored 9.99f reads back as the same Float.
                val floatValue: Float? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_fnum_get(realmValue.a, realmValue)
                floatValue!!
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                priceField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("price")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                // scope.floatValue wraps the Float as given, with no widening to Double.
                val realmValue = scope.floatValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    // Null is only ever returned by a managed object; assigning null throws
    var paymentText: String?
        get() {
            val reference = managedObject
            return if (reference == null) paymentTextField else {
                val property = reference.metadata.getProperty("paymentText")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // Unlike the non-null properties, a type code of 0 is returned here as null rather
                // than forced with !!.
                val stringValue: String? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                stringValue
            }
        }
        set(value) {
            // value!! runs before managedObject is read, so null is rejected in both states and
            // nothing is written.
            val text = value!!
            val reference = managedObject
            if (reference == null) {
                paymentTextField = text
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("paymentText")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = scope.stringValue(text)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var endedAt: Long?
        get() {
            val reference = managedObject
            return if (reference == null) endedAtField else {
                val property = reference.metadata.getProperty("endedAt")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                // endedAt is returned as the raw Long with no narrowing, so the full 64-bit range
                // survives a round trip through the integer-typed property.
                val longValue: Long? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
                longValue
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                endedAtField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("endedAt")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                // A null assignment becomes scope.nullValue(), so clearing is allowed here, in
                // line with endedAt's true fifth flag in schema().
                val realmValue = if (value == null) scope.nullValue() else scope.longValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var cancelledAt: Long?
        get() {
            val reference = managedObject
            return if (reference == null) cancelledAtField else {
                val property = reference.metadata.getProperty("cancelledAt")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                val longValue: Long? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
                longValue
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                cancelledAtField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("cancelledAt")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                // cancelledAt makes the same null-or-long choice as endedAt; only the name passed
                // to getProperty differs.
                val realmValue = if (value == null) scope.nullValue() else scope.longValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    // Null is only ever returned by a managed object; assigning null throws
    var status: String?
        get() {
            val reference = managedObject
            return if (reference == null) statusField else {
                val property = reference.metadata.getProperty("status")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                val stringValue: String? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                stringValue
            }
        }
        set(value) {
            val text = value!!
            val reference = managedObject
            if (reference == null) {
                statusField = text
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("status")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = scope.stringValue(text)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var parentId: Int?
        get() {
            val reference = managedObject
            return if (reference == null) parentIdField else {
                val property = reference.metadata.getProperty("parentId")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                val longValue: Long? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_integer_get(realmValue.a, realmValue)
                // Null passes through as null; a stored 7L reads back as 7, and values outside Int
                // range wrap on toInt.
                longValue?.toInt()
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                parentIdField = value
            } else {
                // The conversion happens before checkValid and the guard, and a null Int stays
                // null so the write below can choose nullValue.
                val longValue: Long? = value?.toLong()
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("parentId")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = if (longValue == null) scope.nullValue() else scope.longValue(longValue)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var parentName: String?
        get() {
            val reference = managedObject
            return if (reference == null) parentNameField else {
                val property = reference.metadata.getProperty("parentName")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                val stringValue: String? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                stringValue
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                // When unmanaged, null is stored in the field as is; unlike paymentText and
                // status, parentName has no null check.
                parentNameField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("parentName")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                // A null becomes scope.nullValue() and any text becomes scope.stringValue, so
                // managed parentName accepts both.
                val realmValue = if (value == null) scope.nullValue() else scope.stringValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    var storeType: String?
        get() {
            val reference = managedObject
            return if (reference == null) storeTypeField else {
                val property = reference.metadata.getProperty("storeType")
                val realmValue = realm_value_t()
                realmcJNI.realm_get_value(reference.objectPointer.ptr, property.key, realmValue.a, realmValue)
                val stringValue: String? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null
                else realmcJNI.realm_value_t_string_get(realmValue.a, realmValue)
                stringValue
            }
        }
        set(value) {
            val reference = managedObject
            if (reference == null) {
                // storeType handles values exactly as parentName does: a nullable field when
                // unmanaged, and nullValue or stringValue when managed.
                storeTypeField = value
            } else {
                reference.checkValid()
                val metadata = reference.metadata
                val property = metadata.getProperty("storeType")
                val primaryKey = metadata.primaryKeyProperty
                val primaryKeyKey = if (primaryKey != null) m_2(primaryKey.key) else null
                val propertyKey = property.key
                if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
                    val primaryKeyMetadata = metadata.getPropertyByKey(primaryKeyKey.a)!!
                    throw IllegalArgumentException(
                        HashCombiner.appendWithSuffix(
                            StringBuilder("Cannot update primary key property '").append(reference.className).append('.'),
                            primaryKeyMetadata.name,
                            '\''
                        )
                    )
                }
                val scope: ProxyHolder = HashCombiner.createProxyHolder()
                val realmValue = if (value == null) scope.nullValue() else scope.stringValue(value)
                realmcJNI.realm_set_value(reference.objectPointer.ptr, propertyKey, realmValue.a, realmValue, false)
                scope.release()
            }
        }

    /**
     * Two objects are equal if they are the same reference. Otherwise they must share the exact
     * runtime class, other must be valid, and both must report the same version; only then are
     * their identities compared.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because javaClass must match exactly, an instance of a subclass of this open class never
        // equals a base-class instance.
        if (other != null && javaClass == other.javaClass) {
            other as RealmModelBase
            // Only other is passed to isValid; when the versions differ, the result is false even
            // if the identities would match.
            if (RealmObjectState.isValid(other) && RealmObjectState.version(this) == RealmObjectState.version(other)) {
                return RealmObjectState.identity(this) == RealmObjectState.identity(other)
            }
        }
        return false
    }

    /**
     * hashCode and toString both delegate to RealmObjectHelper and read no field of this class
     * directly.
     */
    final override fun hashCode(): Int {
        return RealmObjectHelper.hashCodeOf(this)
    }

    final override fun toString(): String {
        return RealmObjectHelper.toStringOf(this)
    }

    // Компаньон для метаданных Realm
    companion object : RealmObjectCompanion {
        /**
         * realmClassName is the same literal passed to b_2 in schema(); renaming one without the
         * other would make className() and the schema disagree.
         */
        val realmKClass: KClass<EkPackageMetadataGoodsRealm> = EkPackageMetadataGoodsRealm::class
        val realmClassName: String = "EkPackageMetadataGoodsRealm"
        /**
         * Each entry pairs a property name with its value class and a mutable property reference.
         * The keys are the same strings the accessors pass to getProperty, and the Int properties
         * are listed as Int::class though schema() gives them the integer property type.
         */
        val realmFields: Map<String, Pair<KClass<*>, KMutableProperty1<*, *>>> = mapOf(
            "packageId" to (Int::class to EkPackageMetadataGoodsRealm::packageId),
            "isActive" to (Boolean::class to EkPackageMetadataGoodsRealm::isActive),
            "isActiveParent" to (Boolean::class to EkPackageMetadataGoodsRealm::isActiveParent),
            "price" to (Float::class to EkPackageMetadataGoodsRealm::price),
            "paymentText" to (String::class to EkPackageMetadataGoodsRealm::paymentText),
            "endedAt" to (Long::class to EkPackageMetadataGoodsRealm::endedAt),
            "cancelledAt" to (Long::class to EkPackageMetadataGoodsRealm::cancelledAt),
            "status" to (String::class to EkPackageMetadataGoodsRealm::status),
            "parentId" to (Int::class to EkPackageMetadataGoodsRealm::parentId),
            "parentName" to (String::class to EkPackageMetadataGoodsRealm::parentName),
            "storeType" to (String::class to EkPackageMetadataGoodsRealm::storeType)
        )
        /**
         * packageId is the one property whose sixth factory flag in schema() is true.
         */
        val realmPrimaryKey: KMutableProperty1<EkPackageMetadataGoodsRealm, Int> = EkPackageMetadataGoodsRealm::packageId
        /**
         * classKind() returns this value, CacheMode.STANDARD.
         */
        val realmClassKind: CacheMode = CacheMode.STANDARD

        final override fun className(): String = realmClassName

        final override fun kotlinClass(): KClass<*> = realmKClass

        final override fun fields(): Map<String, Pair<KClass<*>, KMutableProperty1<*, *>>> = realmFields

        final override fun classKind(): CacheMode = realmClassKind

        /**
         * Builds a new descriptor on each call, listing the properties in the same order as
         * realmFields, from packageId to storeType.
         */
        final override fun schema(): ObjectSchemaDescriptor {
            // o_2.c() supplies classKey, which is handed to b_2 along with the class name and the
            // primary-key name "packageId".
            val classKey = o_2.c()
            val classInfo = io.realm.kotlin.internal.interop.b_2(
                "EkPackageMetadataGoodsRealm",
                "packageId", 11L, 0L, classKey, 0
            )
            val intType = PropertyType.RLM_PROPERTY_TYPE_INT
            val noCollection = CollectionType.RLM_COLLECTION_TYPE_NONE
            // The flags are positional. The fifth is true for exactly the properties whose Kotlin
            // fields are nullable (endedAt, cancelledAt, parentId, parentName, storeType), and the
            // sixth is true only here, for packageId.
            val packageIdProperty = PropertyInfoFactory.create("packageId", intType, noCollection, null, false, true, false)
            val boolType = PropertyType.RLM_PROPERTY_TYPE_BOOL
            val isActiveProperty = PropertyInfoFactory.create("isActive", boolType, noCollection, null, false, false, false)
            val isActiveParentProperty = PropertyInfoFactory.create("isActiveParent", boolType, noCollection, null, false, false, false)
            val priceProperty = PropertyInfoFactory.create("price", PropertyType.RLM_PROPERTY_TYPE_FLOAT, noCollection, null, false, false, false)
            val stringType = PropertyType.RLM_PROPERTY_TYPE_STRING
            // paymentText and status carry false in the fifth position like the non-null
            // properties, which fits their setters rejecting null; endedAt and cancelledAt hold
            // Long values under the integer type.
            val properties = listOf(
                packageIdProperty,
                isActiveProperty,
                isActiveParentProperty,
                priceProperty,
                PropertyInfoFactory.create("paymentText", stringType, noCollection, null, false, false, false),
                PropertyInfoFactory.create("endedAt", intType, noCollection, null, true, false, false),
                PropertyInfoFactory.create("cancelledAt", intType, noCollection, null, true, false, false),
                PropertyInfoFactory.create("status", stringType, noCollection, null, false, false, false),
                PropertyInfoFactory.create("parentId", intType, noCollection, null, true, false, false),
                PropertyInfoFactory.create("parentName", stringType, noCollection, null, true, false, false),
                PropertyInfoFactory.create("storeType", stringType, noCollection, null, true, false, false)
            )
            return ObjectSchemaDescriptor(classInfo, properties)
        }

        /**
         * The new instance has a null managedObject, so every property starts at its backing
         * field's default until a reference is attached.
         */
        final override fun newInstance(): Any {
            return EkPackageMetadataGoodsRealm()
        }

        /**
         * Each call returns the same realmPrimaryKey reference to packageId.
         */
        final override fun primaryKey(): KMutableProperty1<*, *> {
            return realmPrimaryKey
        }
    }
}
