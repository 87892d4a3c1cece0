package app.network2

import android.content.ContentProviderClient
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.work.impl.WorkDatabase
import animation.DecaySpec
import animation.createAnimationState
import api.ApiResult
import api.ApiResults
import api.HttpResponse
import api.JsonNode
import api.NetworkException
import api.ParseResult
import api.ResponseCallback
import appcontext.ContextModule
import async.CloseableDispatcher
import async.Dispatcher
import async.PendingContinuation
import bytes.ByteHolder
import changes.PointerChanges
import collection.MutableVector
import com.google.android.gms.tasks.OnFailureListener
import com.yandex.metrica.impl.interact.CellularNetworkInfo
import com.yandex.metrica.impl.ob.fk
import com.yandex.metrica.impl.ob.gk
import common.ResponseErrorCheck
import common.ScrollScope
import component.AppComponent
import config.ConfigModule
import constants.ClassLiteralValue
import descriptors.ClassDescriptor
import dispatch.DispatcherOwner
import display.StateCallback
import dynamicimpl.DynamicMutableObjectImpl
import dynamicimpl.DynamicObjectImpl
import dynamicimpl.DynamicUnmanagedObject
import dynamicobjects.DynamicObject
import encoding.EncoderConfig
import encoding.JsonEncoderContext
import errors.ApiError
import factories.FactoryModule
import factory.FactoryInput
import factory.ValueFactory
import fonts.FontQueryWrapper
import graph.NeighborProvider
import grid.GridItemInfo
import grid.GridState
import input.InternalPointerEvent
import input.PointerNode
import insets.InsetsControllerImpl
import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.sentry.android.core.SentryLogcatAdapter
import layout.LayoutCoordinates
import lazylayout.AnimateScrollScope
import mapping.ClassMapper
import metadata.AnnotationArgumentVisitor
import metadata.AnnotationArrayArgumentVisitor
import modules.CommonModule
import modules.SharedModule
import names.ClassId
import names.Name
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import payload.ResponsePayload
import platform.PlatformModule
import providers.BindingModule
import providers.ProviderModule
import reporting.ErrorReporter
import repositories.RepositoryModule
import result.ResultHolder
import schema.SchemaMetadata
import screens.ScreenModule
import app.di.ServiceModule
import shared.ObjectCompanion
import shared.ObjectReference
import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.StepCallback
import snapping.animateDecay
import storage.StorageModule
import supply.ValueSupplier
import support.SharedImpl
import text.CharsetDefaults
import tv.obteza.phone.app.App
import types.KotlinType
import usecases.UseCaseModule
import visitors.ArrayArgumentCollector
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Collections
import kotlin.reflect.KClass

/**
 * Shared implementation of several small contracts; [kind] tells which one an
 * instance serves and [target] holds the object it works on.
 */
open class MultiAdapter : DispatcherOwner, ApproachAnimation<Float, Float>, NeighborProvider<ClassDescriptor>,
	AnimateScrollScope, Callback, ValueFactory, FontQueryWrapper, ValueSupplier, OnFailureListener, gk,
	AnnotationArgumentVisitor {

	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	constructor(target: Any?, kind: Int) {
		this.kind = kind
		this.target = target
	}

	/**
	 * Kind 28 holds a WorkDatabase.
	 */
	constructor(workDatabase: WorkDatabase) {
		kind = 28
		target = workDatabase
	}

	/**
	 * Kind 2 starts with room for 16 pointer nodes, kind 21 leaves target null, kind 24 uses a
	 * SparseArray, and any other kind gets a HashSet.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			2 -> target = MutableVector(arrayOfNulls<PointerNode>(16))
			21 -> {}
			24 -> target = SparseArray<Any>()
			else -> target = HashSet<Any>()
		}
	}

	/**
	 * Kind 14 wraps the function that create invokes.
	 */
	constructor(function: (FactoryInput) -> Any?) {
		kind = 14
		target = function
	}

	constructor(view: View) {
		kind = 5
		// API 30 and above uses InsetsControllerImpl; older versions fall back to SharedImpl.
		if (Build.VERSION.SDK_INT >= 30) {
			val controller = InsetsControllerImpl(view, 6)
			controller.view = view
			target = controller
		} else {
			target = SharedImpl(view, 6)
		}
	}

	constructor(context: Context, uri: Uri) {
		kind = 1
		// The client may be null when no provider answers the uri; close and query both accept a
		// null target.
		target = context.contentResolver.acquireUnstableContentProviderClient(uri)
	}

	/** Drops detached child nodes after cancelling them and recurses into the attached ones. */
	fun removeDetachedNodes() {
		// The index advances only when a child is kept; removeAt shifts the next child into the
		// same slot. Children are re-read and their size rechecked on every pass.
		var index = 0
		while (true) {
			val children = target as MutableVector<*>
			if (index >= children.size) {
				return
			}
			val child = children.content[index] as PointerNode
			if (!child.modifierNode.isAttached) {
				child.dispatchCancel()
				children.removeAt(index)
				continue
			}
			index++
			child.removeDetachedChildren()
		}
	}

	override fun a(result: fk) {
		val cellInfo = result.b()
		if (cellInfo != null) {
			val networkType = cellInfo.m()
			val operatorName = cellInfo.n()
			val operatorId = cellInfo.l()
			val countryCode = cellInfo.k()
			val cellId = cellInfo.b()
			val lac = cellInfo.e()
			val signalStrength = cellInfo.p()
			val params = HashMap<String, String?>()
			params["network_type"] = networkType
			params["operator_name"] = operatorName
			params["country_code"] = countryCode?.toString()
			params["operator_id"] = operatorId?.toString()
			params["cell_id"] = cellId?.toString()
			params["lac"] = lac?.toString()
			params["signal_strength"] = signalStrength?.toString()
			val builder = StringBuilder()
			var separator = ""
			// Only non-empty values are joined, as key=value pairs separated by "&", for example
			// "network_type=LTE&lac=12". HashMap iteration does not fix the pair order.
			for ((key, value) in params) {
				if (!TextUtils.isEmpty(value)) {
					builder.append(separator)
					builder.append(key)
					builder.append("=")
					builder.append(value)
					separator = "&"
				}
			}
			(target as CellularNetworkInfo).a = builder.toString()
		}
	}

	override fun itemCount(): Int {
		return (target as GridState).layoutInfo.totalItemsCount
	}

	fun buildChildCaches(
		changes: PointerChanges,
		parentCoordinates: LayoutCoordinates,
		event: InternalPointerEvent,
		isInBounds: Boolean,
	): Boolean {
		val children = target as MutableVector<*>
		val size = children.size
		var changed = false
		if (size > 0) {
			val content = children.content
			var index = 0
			changed = false
			do {
				// changed is on the right of ||, so buildCache still runs for every child after an
				// earlier one returned true.
				changed = (content[index] as PointerNode).buildCache(changes, parentCoordinates, event, isInBounds) || changed
			} while (++index < size)
		}
		return changed
	}

	/**
	 * Kind 1 releases the content provider client. Every other kind must hold a
	 * CloseableDispatcher, or the cast fails.
	 */
	override fun close() {
		when (kind) {
			1 -> {
				val client = target as ContentProviderClient?
				client?.release()
			}
			else -> (target as CloseableDispatcher).close()
		}
	}

	/** Removes the children that no longer track any pointer. */
	fun cleanUpHits(event: InternalPointerEvent) {
		val children = target as MutableVector<*>
		// Walks backwards so removals never shift children that are still to be checked.
		for (index in children.size - 1 downTo 0) {
			if ((children.content[index] as PointerNode).pointerIds.size == 0) {
				children.removeAt(index)
			}
		}
	}

	fun companionOf(clazz: KClass<*>): ObjectCompanion {
		// Throws IllegalStateException when the class has no companion in this schema.
		val companion = ((target as SchemaMetadata).companions as LinkedHashMap<*, *>)[clazz] as ObjectCompanion?
			?: throw IllegalStateException("$clazz not part of this configuration schema")
		return companion
	}

	fun createInstance(clazz: KClass<*>): ObjectReference {
		// Dynamic types get generic implementations; the mutable and unmanaged types share the
		// mutable one. Any other class must be in the schema.
		return when (clazz) {
			DynamicObject::class -> DynamicObjectImpl()
			DynamicMutableRealmObject::class -> DynamicMutableObjectImpl()
			DynamicUnmanagedObject::class -> DynamicMutableObjectImpl()
			else -> companionOf(clazz).newInstance() as ObjectReference
		}
	}

	fun encode(value: Any?): String {
		val writer = StringWriter()
		try {
			val config = target as EncoderConfig
			val context = JsonEncoderContext(writer, config.encoders, config.valueEncoders, config.fallback, config.ignoreNulls)
			context.add(value)
			context.finish()
			context.writer.flush()
		} catch (e: IOException) {
		}
		return writer.toString()
	}

	override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
		// Yields null when there is no client, and also when the remote call throws
		// RemoteException, which is logged.
		val client = target as ContentProviderClient? ?: return null
		return try {
			client.query(uri, projection, "query = ?", selectionArgs, null, null)
		} catch (e: RemoteException) {
			SentryLogcatAdapter.w("FontsProvider", "Unable to query the content provider", e)
			null
		}
	}

	@Suppress("UNCHECKED_CAST")
	override fun create(input: FactoryInput): Any? {
		return (target as (FactoryInput) -> Any?).invoke(input)
	}

	override fun dispatcher(): Dispatcher {
		return target as CloseableDispatcher
	}

	fun toApiResult(requestName: String, response: HttpResponse, function: (JsonNode) -> ParseResult): ApiResult {
		val errorCheck = ResponseErrorCheck(14, this, requestName)
		val body = response.body
		val payload: String? = if (body != null) {
			String((body.content as ByteHolder).value as ByteArray, body.charset as Charset)
		} else {
			null
		}
		val result: ApiResult
		// Failures are checked in a fixed order: missing payload (1), unparsable JSON (2), error
		// message in the body (3), failed mapping, then a bad status (4). An error message in a
		// non-successful response therefore wins over the status code.
		if (payload == null) {
			result = ApiResults.failure(ApiError(1, "No payload in response on $requestName"))
		} else {
			val parsed = (target as SharedImpl).parse(payload)
			if (parsed.isFailure()) {
				val error = parsed.error
				ErrorReporter.report(error)
				result = ApiResults.failure(ApiError(2, "Error deserializing response on $requestName: ${error.message}"))
			} else {
				val json = parsed.value() as JsonNode
				val errorMessage = errorCheck.invoke(json) as String?
				if (errorMessage != null) {
					result = ApiResults.failure(ApiError(3, errorMessage))
				} else {
					val mapped = function.invoke(json)
					if (mapped.isFailure()) {
						val error = mapped.error
						ErrorReporter.report(error)
						result = ApiResults.failure(error)
					} else if (response.isSuccessful) {
						result = ApiResults.success(mapped.value())
					} else {
						result = ApiResults.failure(ApiError(4, "Bad status code on $requestName: ${response.code}"))
					}
				}
			}
		}
		return result
	}

	@Suppress("UNCHECKED_CAST")
	override fun lastVisibleItemIndex(): Int {
		val lastItem = ((target as GridState).layoutInfo.visibleItemsInfo as List<GridItemInfo>).lastOrNull()
		// Returns 0 when no item is visible.
		return lastItem?.index ?: 0
	}

	override suspend fun approach(
		scope: ScrollScope,
		offset: Float,
		velocity: Float,
		onStep: StepCallback,
	): AnimationResult<*, *> {
		// The decay starts from value 0 with the given velocity, using target as the decay spec.
		return animateDecay(scope, offset, createAnimationState(0.0f, velocity, 28), target as DecaySpec, onStep)
	}

	fun createComponent(): AppComponent {
		val contextModule = ContextModule(target as App, false)
		val configModule = ConfigModule()
		val storageModule = StorageModule()
		val sentryHint = io.sentry.hints.i()
		val serviceModule = ServiceModule()
		val screenModule = ScreenModule()
		val providerModule = ProviderModule(6)
		val storageModule2 = StorageModule()
		val bindingModule = BindingModule()
		val bindingModule2 = BindingModule()
		val repositoryModule = RepositoryModule()
		val sentryHint2 = io.sentry.hints.i()
		val useCaseModule = UseCaseModule()
		val screenModule2 = ScreenModule()
		val configModule2 = ConfigModule()
		val storageModule3 = StorageModule()
		val sentryHint3 = io.sentry.hints.i()
		val repositoryModule2 = RepositoryModule()
		val factoryModule = FactoryModule(7)
		val sharedModule = SharedModule(3)
		val screenModule3 = ScreenModule()
		val screenModule4 = ScreenModule()
		val sentryHint4 = io.sentry.hints.i()
		val screenModule5 = ScreenModule()
		val serviceModule2 = ServiceModule()
		val sentryHint5 = io.sentry.hints.i()
		val storageModule4 = StorageModule()
		val screenModule6 = ScreenModule()
		val configModule3 = ConfigModule()
		val serviceModule3 = ServiceModule()
		val storageModule5 = StorageModule()
		val serviceModule4 = ServiceModule()
		val storageModule6 = StorageModule()
		val storageModule7 = StorageModule()
		val storageModule8 = StorageModule()
		val sentryHint6 = io.sentry.hints.i()
		val storageModule9 = StorageModule()
		val sharedModule2 = SharedModule(7)
		val commonModule = CommonModule(7)
		val providerModule2 = ProviderModule(7)
		val commonModule2 = CommonModule(1)
		val configModule4 = ConfigModule()
		val repositoryModule3 = RepositoryModule()
		val providerModule3 = ProviderModule(10)
		val bindingModule3 = BindingModule()
		val factoryModule2 = FactoryModule(0)
		val screenModule7 = ScreenModule()
		val sentryHint7 = io.sentry.hints.i()
		val platformModule = PlatformModule()
		val bindingModule4 = BindingModule()
		val sentryHint8 = io.sentry.hints.i()
		val repositoryModule4 = RepositoryModule()
		val factoryModule3 = FactoryModule(8)
		val sharedModule3 = SharedModule(8)
		val useCaseModule2 = UseCaseModule()
		val commonModule3 = CommonModule(4)
		val providerModule4 = ProviderModule(9)
		val commonModule4 = CommonModule(8)
		val commonModule5 = CommonModule(3)
		val providerModule5 = ProviderModule(8)
		val commonModule6 = CommonModule(5)
		val commonModule7 = CommonModule(11)
		val bindingModule5 = BindingModule()
		val factoryModule4 = FactoryModule(12)
		val repositoryModule5 = RepositoryModule()
		val sharedModule4 = SharedModule(15)
		val storageModule10 = StorageModule()
		val factoryModule5 = FactoryModule(9)
		val sharedModule5 = SharedModule(9)
		val sentryHint9 = io.sentry.hints.i()
		val storageModule11 = StorageModule()
		val configModule5 = ConfigModule()
		val serviceModule5 = ServiceModule()
		val commonModule8 = CommonModule(9)
		val configModule6 = ConfigModule()
		val serviceModule6 = ServiceModule()
		// Argument order must match the AppComponent constructor; contextModule goes in ninth
		// place.
		return AppComponent(
			configModule, storageModule, sentryHint, serviceModule, screenModule, providerModule, storageModule2,
			bindingModule, contextModule, bindingModule2, repositoryModule, sentryHint2, useCaseModule, screenModule2,
			configModule2, storageModule3, sentryHint3, repositoryModule2, factoryModule, sharedModule, screenModule3,
			screenModule4, sentryHint4, screenModule5, serviceModule2, sentryHint5, storageModule4, screenModule6,
			configModule3, serviceModule3, storageModule5, serviceModule4, storageModule6, storageModule7,
			storageModule8, sentryHint6, storageModule9, sharedModule2, commonModule, providerModule2, commonModule2,
			configModule4, repositoryModule3, providerModule3, bindingModule3, factoryModule2, screenModule7,
			sentryHint7, platformModule, bindingModule4, sentryHint8, repositoryModule4, factoryModule3, sharedModule3,
			useCaseModule2, commonModule3, providerModule4, commonModule4, commonModule5, providerModule5,
			commonModule6, commonModule7, bindingModule5, factoryModule4, repositoryModule5, sharedModule4,
			storageModule10, factoryModule5, sharedModule5, sentryHint9, storageModule11, configModule5,
			serviceModule5, commonModule8, configModule6, serviceModule6,
		)
	}

	override fun visitEnd() {}

	@Suppress("UNCHECKED_CAST")
	override fun onFailure(exception: Exception) {
		(target as PendingContinuation<Any?>).resumeWith(Result.failure(exception))
	}

	override fun onResponse(call: Call, response: Response) {
		val callback = target as ResponseCallback
		val charset: Charset
		val bytes: ByteArray?
		try {
			// Falls back to the default charset when the body has no content type or the content
			// type names no charset.
			charset = response.body?.contentType()?.charset(CharsetDefaults.DEFAULT) ?: CharsetDefaults.DEFAULT
			bytes = response.body?.bytes()
		} catch (e: IOException) {
			// A body read failure is reported only through onError; onResult is not called.
			callback.onError(NetworkException("Error obtaining response body string"))
			return
		}
		val headers = response.headers.toMultimap()
		// Several values of one header are joined into one string with ", ".
		val joinedHeaders = headers.mapValues { (_, values) -> values.joinToString(", ") }
		val code = response.code
		val headerMap = LinkedHashMap(joinedHeaders)
		val successful = response.isSuccessful
		val body = if (bytes != null) ResponsePayload(charset, ByteHolder(bytes)) else null
		callback.onResult(HttpResponse(code, headerMap, successful, body))
	}

	override fun snapToItem(index: Int, scrollOffset: Int) {
		(target as GridState).snapToItemIndex(index, scrollOffset)
	}

	override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) {}

	override fun firstVisibleItemScrollOffset(): Int {
		return (target as GridState).scrollPosition.scrollOffset.intValue
	}

	override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
		// Only the array argument named "b" is collected; every other array returns null.
		if ("b" == name.asString()) {
			return ArrayArgumentCollector(this, 2)
		}
		return null
	}

	override fun visit(name: Name, value: Any?) {}

	/** Offset of the item at [targetIndex], estimated from the average item size when it is not visible. */
	@Suppress("UNCHECKED_CAST")
	override fun calculateDistanceTo(targetIndex: Int): Float {
		val layoutInfo = (target as GridState).layoutInfo
		// Nothing visible gives 0, which also keeps the average below from dividing by zero.
		if ((layoutInfo.visibleItemsInfo as List<*>).isEmpty()) {
			return 0.0f
		}
		val visibleItems = layoutInfo.visibleItemsInfo as List<GridItemInfo>
		val item = visibleItems.firstOrNull { it.index == targetIndex }
		val distance: Float
		if (item == null) {
			// Integer division truncates the average. For example, sizes 100, 120 and 110 with
			// spacing 10 give 330 / 3 + 10 = 120. With target 10, first visible index 4 and scroll
			// offset 30, the distance is 6 * 120 - 30 = 690.
			val averageSize = visibleItems.sumOf { it.size } / visibleItems.size + layoutInfo.mainAxisItemSpacing
			distance = ((targetIndex - firstVisibleItemIndex()) * averageSize).toFloat() - firstVisibleItemScrollOffset()
		} else {
			distance = item.offset.toFloat()
		}
		return distance
	}

	fun snapshot(): Set<*> {
		// The lock is the set itself and covers only creating the view. The returned view is
		// backed by the set, so later changes show through it.
		synchronized(target as HashSet<*>) {
			return Collections.unmodifiableSet(target as HashSet<*>)
		}
	}

	override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor? {
		return null
	}

	override fun firstVisibleItemIndex(): Int {
		return (target as GridState).scrollPosition.index.intValue
	}

	override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {}

	fun hideView(view: View) {
		// Hides the view only while it has a parent, but the callback always receives state 0.
		if (view.parent != null) {
			view.visibility = View.GONE
		}
		(target as StateCallback).onStateChanged(0)
	}

	override fun provide(): Any? {
		return (target as ResultHolder).value
	}

	override fun onFailure(call: Call, e: IOException) {
		// The exception text is folded into the message passed to onError.
		val error = NetworkException("Error communicating with the server: $e")
		(target as ResponseCallback).onError(error)
	}

	@Suppress("UNCHECKED_CAST")
	override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
		val supertypes = current.typeConstructor.supertypes
		val result = ArrayList<ClassDescriptor>()
		for (supertype in supertypes as Iterable<KotlinType>) {
			val classifier = supertype.constructor.declarationDescriptor
			var mapped: ClassDescriptor? = null
			// Only classifiers whose original is a class descriptor are kept. When the mapper
			// returns null, the descriptor itself is used.
			val original = classifier?.original
			val descriptor = original as? ClassDescriptor
			if (descriptor != null) {
				mapped = (target as ClassMapper).map(descriptor) ?: descriptor
			}
			if (mapped != null) {
				result.add(mapped)
			}
		}
		return result
	}

	companion object {
		/**
		 * Volatile, so a write from one thread is seen by reads on others.
		 */
		@Volatile
		@JvmField
		var instance: MultiAdapter? = null
	}
}
