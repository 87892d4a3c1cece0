package tv.obteza.data.models.localstorage

import app.util.SharedHelpers
import app.realm.internal.RealmObjectCompanion
import realmcore.CoreUtils
import app.realm.internal.RealmObjectHelper
import realmcore.ManagedRealmObject
import app.realm.internal.RealmObjectReference
import realmcore.RealmOwner
import app.realm.internal.RealmObjectCopier
import realmcore.WritableRealmOwner
import realmschema.RealmClassMeta
import realmschema.PropertyMeta
import realmschema.ObjectSchemaDescriptor
import schema.CacheMode
import realmmodel.RealmModel
import app.dispatch2.ProxyHolder
import realmpolicy.UpdateMode
import app.util3.MapBuilder
import app.util3.ListUtils
import memory.ValueAllocator
import app.ui.support.UiHelper
import app.util4.ReflectMutableProperty2
import io.realm.kotlin.internal.interop.ClassInfo
import io.realm.kotlin.internal.interop.CollectionType
import io.realm.kotlin.internal.interop.PropertyType
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.m_2
import io.realm.kotlin.internal.interop.o_2
import io.realm.kotlin.internal.interop.realm_value_t
import io.realm.kotlin.internal.interop.realmcJNI
import java.util.LinkedHashMap
import kotlin.reflect.KClass

/**
 * A persisted model whose accessors work on plain backing fields until a realm reference is
 * attached, and on the stored object after that. The companion supplies the schema and the
 * reflection data for every property.
 */
open class AuthorizeDataRealm(): RealmModel, ManagedRealmObject {
	companion object: RealmObjectCompanion {
		@JvmField
		val realmClass: KClass<AuthorizeDataRealm> = AuthorizeDataRealm::class

		@JvmField
		val modelClassName: String = "AuthorizeDataRealm"

		/**
		 * Keys must match the schema names in schema() and the accessor lookups. Each pair gives
		 * the Kotlin type and the property reference used for that name.
		 */
		@JvmField
		val properties: Map<String, Pair<KClass<*>, ReflectMutableProperty2<AuthorizeDataRealm>>> = MapBuilder.build(Pair("id", Pair(Int::class, AuthorizeDataRealm::id)), Pair(
			"login", Pair(String::class, AuthorizeDataRealm::login)), Pair("password", Pair(String::class, AuthorizeDataRealm::password)), Pair("city", Pair(CityRealm::class, AuthorizeDataRealm::city)), Pair("street", Pair(StreetRealm::class, AuthorizeDataRealm::street)), Pair("house", Pair(String::class, AuthorizeDataRealm::house)), Pair("flat", Pair(String::class, AuthorizeDataRealm::flat)), Pair("phone", Pair(String::class, AuthorizeDataRealm::phone)), Pair("abon", Pair(AbonRealm::class, AuthorizeDataRealm::abon)), Pair("isZalviRexUser", Pair(Boolean::class, AuthorizeDataRealm::isZalviRexUser)), Pair("isNumberInZalviRex", Pair(Boolean::class, AuthorizeDataRealm::isNumberInZalviRex)), Pair("smsReceived", Pair(Long::class, AuthorizeDataRealm::smsReceived))
		)

		/**
		 * schemaFactory hands out this same reference, so it must stay the property that schema()
		 * names as the primary key.
		 */
		@JvmField
		val primaryKey: ReflectMutableProperty2<AuthorizeDataRealm> = AuthorizeDataRealm::id

		@JvmField
		val classKind: CacheMode = CacheMode.STANDARD

		override val modelKClass: KClass<AuthorizeDataRealm>
			get() {
				return realmClass
			}

		override val modelName: String
			get() {
				return modelClassName
			}

		override val propertyTypes: Map<String, Pair<KClass<*>, ReflectMutableProperty2<AuthorizeDataRealm>>>
			get() {
				return properties
			}

		override val schemaFactory: ReflectMutableProperty2<AuthorizeDataRealm>
			get() {
				return primaryKey
			}

		override val cacheMode: CacheMode
			get() {
				return classKind
			}

		override fun schema(): ObjectSchemaDescriptor {
			val classInfo: ClassInfo = ClassInfo("AuthorizeDataRealm", "id", 12L, 0L, o_2.c(), 0)
			// Property names here must be the same strings used in properties and in every
			// accessor's propertyByName lookup. id is the only entry whose second flag is true,
			// matching primaryKey. The first flag is true exactly for the String and link
			// properties, which are the nullable ones in Kotlin, and false for the Int, Boolean
			// and Long ones.
			return ObjectSchemaDescriptor(classInfo, ListUtils.asList(arrayOf(SharedHelpers.propertyInfo("id", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, true, false), SharedHelpers.propertyInfo("login", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), SharedHelpers.propertyInfo("password", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), SharedHelpers.propertyInfo("city", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, CityRealm::class, true, false, false), SharedHelpers.propertyInfo("street", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, StreetRealm::class, true, false, false), SharedHelpers.propertyInfo("house", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), SharedHelpers.propertyInfo("flat", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), SharedHelpers.propertyInfo("phone", PropertyType.RLM_PROPERTY_TYPE_STRING, CollectionType.RLM_COLLECTION_TYPE_NONE, null, true, false, false), SharedHelpers.propertyInfo("abon", PropertyType.RLM_PROPERTY_TYPE_OBJECT, CollectionType.RLM_COLLECTION_TYPE_NONE, AbonRealm::class, true, false, false), SharedHelpers.propertyInfo("isZalviRexUser", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false), SharedHelpers.propertyInfo("isNumberInZalviRex", PropertyType.RLM_PROPERTY_TYPE_BOOL, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false), SharedHelpers.propertyInfo("smsReceived", PropertyType.RLM_PROPERTY_TYPE_INT, CollectionType.RLM_COLLECTION_TYPE_NONE, null, false, false, false))))
		}

		/**
		 * Returns an unmanaged instance carrying the field defaults: id -1, isZalviRexUser true,
		 * isNumberInZalviRex false, smsReceived 0.
		 */
		override fun newInstance(): Any {
			return AuthorizeDataRealm()
		}
	}

	/**
	 * Unmanaged instances start at -1. Because id is the primary key, any objects saved without
	 * assigning it all carry the same key, -1.
	 */
	var id: Int = -1
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("id")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				// value type 0 marks a null value
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				val number: Long? = if (result != null) realmcJNI.realm_value_t_integer_get(result.a, result) else null
				// toInt keeps only the low 32 bits of the stored Long, so a stored 4294967297
				// would read back as 1. Values written by this setter always fit, since they come
				// from an Int.
				return number!!.toInt()
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				// Validity is checked before any metadata is read, so an invalid object fails here
				// rather than inside the primary key guard or the native write.
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("id")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				// the primary key of a managed object cannot change
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					// With id as the primary key, the message reads "Cannot update primary key
					// property 'AuthorizeDataRealm.id'".
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				// Widening Int to Long is exact, so -1 is stored as -1.
				val realmValue: realm_value_t = allocator.longTransport(value.toLong())
				realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				// The transport value belongs to the allocator, so it is released only after
				// realm_set_value has used it.
				allocator.free()
			}
		}

	var login: String? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("login")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("login")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				// Null is written as an explicit null value rather than skipped, so assigning null
				// clears the stored string.
				if (value == null) {
					val realmValue: realm_value_t = allocator.nullTransport()
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				} else {
					val realmValue: realm_value_t = allocator.stringTransport(value)
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				}
				allocator.free()
			}
		}

	var password: String? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("password")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("password")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				if (value == null) {
					val realmValue: realm_value_t = allocator.nullTransport()
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				} else {
					val realmValue: realm_value_t = allocator.stringTransport(value)
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				}
				allocator.free()
			}
		}

	var city: CityRealm? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				obj.checkValid()
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("city")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				val key: Long = propertyKey.key
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, realmValue.a, realmValue)
				// A null link yields null. Anything else is wrapped as a CityRealm with this
				// object's mediator and owner, and that is why the cast below holds.
				val linked: ManagedRealmObject? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) {
					null
				} else {
					val linkValue: realm_value_t = realm_value_t()
					realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, linkValue.a, linkValue)
					UiHelper.toRealmObject(o_2.a(linkValue), CityRealm::class, obj.mediator, obj.owner)
				}
				// toRealmObject was asked for CityRealm::class, so a non-null result is always of
				// that type.
				return linked as CityRealm?
			}
		}
		set(value) {

			// A managed value must have the same owner as this object, or an
			// IllegalArgumentException is raised. An unmanaged value is copied in first and the
			// link points at the copy, not at the instance passed in. Null clears the link.
			var target: ProxyHolder? = value
			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				val updateMode: UpdateMode = UpdateMode.ALL
				// This cache is created fresh for every assignment and only ever reaches this one
				// copyToRealm call.
				val cache = LinkedHashMap<Any?, Any?>()
				obj.checkValid()
				val property: PropertyMeta = obj.metadata.propertyByName("city")
				obj.checkValid()
				if (value != null) {
					val valueReference: RealmObjectReference? = value.getRealmReference()
					val owner: RealmOwner = obj.owner
					if (valueReference != null) {
						// A managed value with a different owner is refused rather than copied.
						// The message points callers to findLatest to get a version that belongs
						// to this context.
						if (valueReference.owner != owner) {
							throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
						}
					} else {
						// unmanaged objects are copied into the realm first
						val writableOwner: WritableRealmOwner = owner.asWritable()
						target = RealmObjectCopier.copyToRealm(obj.mediator, writableOwner, value, updateMode, cache)
					}
				} else {
					target = null
				}
				// target is either the passed managed value or the result of copyToRealm, so the
				// reference written is always one owned by this object's realm.
				val targetReference: RealmObjectReference? = if (target != null) UiHelper.referenceOf(target) else null
				val allocator: ValueAllocator = ValueAllocator(2)
				val realmValue: realm_value_t = allocator.objectTransport(targetReference)
				realmcJNI.realm_set_value(obj.objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue, false)
				// realmValue lives in this allocator, so it is freed only after realm_set_value
				// has consumed it; freeing it earlier would hand the call released memory.
				allocator.free()
			}
		}

	var street: StreetRealm? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				obj.checkValid()
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("street")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				val key: Long = propertyKey.key
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, realmValue.a, realmValue)
				val linked: ManagedRealmObject? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) {
					null
				} else {
					val linkValue: realm_value_t = realm_value_t()
					realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, linkValue.a, linkValue)
					UiHelper.toRealmObject(o_2.a(linkValue), StreetRealm::class, obj.mediator, obj.owner)
				}
				// toRealmObject was asked for StreetRealm::class, so a non-null result is always
				// of that type.
				return linked as StreetRealm?
			}
		}
		set(value) {

			// The same rules as for city apply: a managed value must share this object's owner, an
			// unmanaged one is copied in, and null clears the link.
			var target: ProxyHolder? = value
			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				val updateMode: UpdateMode = UpdateMode.ALL
				val cache = LinkedHashMap<Any?, Any?>()
				obj.checkValid()
				val property: PropertyMeta = obj.metadata.propertyByName("street")
				obj.checkValid()
				if (value != null) {
					val valueReference: RealmObjectReference? = value.getRealmReference()
					val owner: RealmOwner = obj.owner
					if (valueReference != null) {
						if (valueReference.owner != owner) {
							throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
						}
					} else {
						// As with city, an unmanaged value is copied into the realm, and the link
						// is set to the copy rather than to the passed instance.
						val writableOwner: WritableRealmOwner = owner.asWritable()
						target = RealmObjectCopier.copyToRealm(obj.mediator, writableOwner, value, updateMode, cache)
					}
				} else {
					target = null
				}
				val targetReference: RealmObjectReference? = if (target != null) UiHelper.referenceOf(target) else null
				val allocator: ValueAllocator = ValueAllocator(2)
				val realmValue: realm_value_t = allocator.objectTransport(targetReference)
				realmcJNI.realm_set_value(obj.objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue, false)
				allocator.free()
			}
		}

	var house: String? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("house")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("house")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				if (value == null) {
					val realmValue: realm_value_t = allocator.nullTransport()
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				} else {
					val realmValue: realm_value_t = allocator.stringTransport(value)
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				}
				allocator.free()
			}
		}

	var flat: String? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("flat")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("flat")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				if (value == null) {
					val realmValue: realm_value_t = allocator.nullTransport()
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				} else {
					val realmValue: realm_value_t = allocator.stringTransport(value)
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				}
				allocator.free()
			}
		}

	var phone: String? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("phone")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				return if (result != null) realmcJNI.realm_value_t_string_get(result.a, result) else null
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("phone")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				if (value == null) {
					val realmValue: realm_value_t = allocator.nullTransport()
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				} else {
					val realmValue: realm_value_t = allocator.stringTransport(value)
					realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				}
				allocator.free()
			}
		}

	var abon: AbonRealm? = null
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				obj.checkValid()
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("abon")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				val key: Long = propertyKey.key
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, realmValue.a, realmValue)
				val linked: ManagedRealmObject? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) {
					null
				} else {
					val linkValue: realm_value_t = realm_value_t()
					realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), key, linkValue.a, linkValue)
					UiHelper.toRealmObject(o_2.a(linkValue), AbonRealm::class, obj.mediator, obj.owner)
				}
				// toRealmObject was asked for AbonRealm::class, so a non-null result is always of
				// that type.
				return linked as AbonRealm?
			}
		}
		set(value) {

			// The same rules as for city apply: a managed value must share this object's owner, an
			// unmanaged one is copied in, and null clears the link.
			var target: ProxyHolder? = value
			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				val updateMode: UpdateMode = UpdateMode.ALL
				val cache = LinkedHashMap<Any?, Any?>()
				obj.checkValid()
				val property: PropertyMeta = obj.metadata.propertyByName("abon")
				obj.checkValid()
				if (value != null) {
					val valueReference: RealmObjectReference? = value.getRealmReference()
					val owner: RealmOwner = obj.owner
					if (valueReference != null) {
						if (valueReference.owner != owner) {
							throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
						}
					} else {
						// As with city, an unmanaged value is copied into the realm, and the link
						// is set to the copy rather than to the passed instance.
						val writableOwner: WritableRealmOwner = owner.asWritable()
						target = RealmObjectCopier.copyToRealm(obj.mediator, writableOwner, value, updateMode, cache)
					}
				} else {
					target = null
				}
				val targetReference: RealmObjectReference? = if (target != null) UiHelper.referenceOf(target) else null
				val allocator: ValueAllocator = ValueAllocator(2)
				val realmValue: realm_value_t = allocator.objectTransport(targetReference)
				realmcJNI.realm_set_value(obj.objectPointer.`getPtr$cinterop_release`(), property.key, realmValue.a, realmValue, false)
				allocator.free()
			}
		}

	/**
	 * Unmanaged instances start as true, unlike isNumberInZalviRex, which starts as false.
	 */
	var isZalviRexUser: Boolean = true

		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("isZalviRexUser")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				val flag: Boolean? = if (result != null) realmcJNI.realm_value_t__boolean_get(result.a, result) else null
				// The !! throws NullPointerException if the stored value reads as null, so a
				// managed read never falls back to the true default.
				return flag!!
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("isZalviRexUser")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				// Booleans need no null branch, because the Kotlin type cannot carry null.
				val realmValue: realm_value_t = allocator.booleanTransport(value)
				realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				allocator.free()
			}
		}

	var isNumberInZalviRex: Boolean = false
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("isNumberInZalviRex")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				val flag: Boolean? = if (result != null) realmcJNI.realm_value_t__boolean_get(result.a, result) else null
				return flag!!
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("isNumberInZalviRex")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = allocator.booleanTransport(value)
				realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				allocator.free()
			}
		}

	/**
	 * Stored as an integer property and read back without narrowing, so the full Long range
	 * round-trips, unlike id.
	 */
	var smsReceived: Long = 0L
		get() {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				return field
			} else {
				val propertyKey: PropertyMeta = obj.metadata.propertyByName("smsReceived")
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = realm_value_t()
				realmcJNI.realm_get_value(pointer.`getPtr$cinterop_release`(), propertyKey.key, realmValue.a, realmValue)
				val result: realm_value_t? = if (realmcJNI.realm_value_t_type_get(realmValue.a, realmValue) == 0) null else realmValue
				val number: Long? = if (result != null) realmcJNI.realm_value_t_integer_get(result.a, result) else null
				// The !! throws if the stored value reads as null rather than returning 0.
				return number!!
			}
		}
		set(value) {

			val obj: RealmObjectReference? = managedObject
			if (obj == null) {
				field = value
			} else {
				obj.checkValid()
				val metadata: RealmClassMeta = obj.metadata
				val property: PropertyMeta = metadata.propertyByName("smsReceived")
				val primaryKeyProperty: PropertyMeta? = metadata.primaryKeyProperty
				val primaryKeyKey: m_2? = if (primaryKeyProperty != null) m_2(primaryKeyProperty.key) else null
				val propertyKey: Long = property.key
				if (primaryKeyKey != null && m_2.a(propertyKey, primaryKeyKey)) {
					val primaryKeyMeta: PropertyMeta? = metadata.propertyByKey(primaryKeyKey.a)
					throw IllegalArgumentException(CoreUtils.appendAndBuild(StringBuilder("Cannot update primary key property '").append(obj.className).append('.'), primaryKeyMeta!!.name, '\''))
				}
				val allocator: ValueAllocator = CoreUtils.allocator()
				val pointer: LongPointerWrapper = obj.objectPointer
				val realmValue: realm_value_t = allocator.longTransport(value)
				realmcJNI.realm_set_value(pointer.`getPtr$cinterop_release`(), propertyKey, realmValue.a, realmValue, false)
				allocator.free()
			}
		}

	/**
	 * Null means the object is unmanaged and every accessor uses its backing field. Once a
	 * reference is set, reads and writes go to the stored object instead, and values already held
	 * in the backing fields are neither copied over nor cleared.
	 */
	private var managedObject: RealmObjectReference? = null

	final override fun getRealmReference(): RealmObjectReference? = managedObject

	/**
	 * Attaching a reference switches every accessor to stored-object mode from the next call on.
	 * Detaching it with null makes them return the backing fields again.
	 */
	final override fun setRealmReference(it: RealmObjectReference?) {
		managedObject = it
	}

	/**
	 * Identity short-circuits first. Otherwise the result depends on UiHelper.isManaged(rhs) and
	 * on matching versionOf and keyOf, never on comparing field values such as login or phone.
	 */
	final override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		// The class is open, so a subclass instance never equals an instance of this exact class,
		// whichever side makes the call.
		if (other == null || (this.javaClass != other.javaClass)) {
			return false
		}
		val rhs: ProxyHolder = other as ProxyHolder
		return (UiHelper.isManaged(rhs) && (UiHelper.versionOf(this) == UiHelper.versionOf(rhs)) && (UiHelper.keyOf(this) == UiHelper.keyOf(rhs)))
	}

	final override fun hashCode(): Int {
		return RealmObjectHelper.hashCodeOf(this)
	}

	final override fun toString(): String {
		return RealmObjectHelper.toStringOf(this)
	}
}
