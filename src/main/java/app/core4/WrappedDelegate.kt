/*
 * Holds one untyped delegate object and an integer kind, and implements many unrelated interfaces
 * by casting that delegate to whatever type the called method needs. The constructor used sets the
 * pair: a Lock gives kind 0, a SettingsContinuation gives kind 1, a currency code gives kind 17,
 * and the int constructor builds a cache or a nested instance. accept, apply and createSession
 * branch on kind, while other methods ignore it and cast directly, so a call that does not match
 * the delegate's real type throws ClassCastException.
 */
package app.core4

import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.net.Uri
import androidx.lifecycle.F_2
import annotations.Annotations
import checks.NullChecks
import combine.ZipFunction
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import crashlytics.CrashReportController
import crashlytics.SettingsContinuation
import descriptors.AuthRepository
import descriptors.DescriptorOption
import descriptors.JavaClassDescriptor
import descriptors.SeasonClickHandler
import descriptors.Visibility
import disposables.DisposableSlots
import fetch.AssetFetcher
import fetch.ContentFetcher
import fetch.ResourceFetcher
import index.KeyIndex
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Currency
import java.util.Locale
import java.util.concurrent.locks.Lock
import keys.KeyIndexMap
import loader.AssetSessionLoader
import loader.AssetSourceFactory
import loader.PreviewViewModel
import loader.SessionFactory
import loader.SessionLoader
import loader.SizedCache
import loader.UriSessionLoader
import loader.UriSourceFactory
import locking.LockHolder
import names.Name
import operators.IterableSource
import operators.ObserverSlot
import options.TypeOption
import pairs.IndexPair
import payment.Card
import payment.CurrencyCode
import payment.CurrentCard
import repository.RepositoryHandle
import settings.AppSettings
import shared.CurrentCardStore
import shared.TriDelegate
import shared.ValueIndex
import storage.CardPreferences
import stream.WrappedSession
import types.KotlinType
import values.ValueFactory
import zip.ZipState

open class WrappedDelegate : DescriptorSource, SuccessContinuation<AppSettings?, Void>, LockHolder, SeasonClickHandler, ValueFactory, Function<Any?, Any?>, SessionFactory, AssetSourceFactory, UriSourceFactory, Consumer<Any?> {
	// Selects which of the implemented roles this instance plays
	@JvmField
	val kind: Int
	@JvmField
	val delegate: Any?
	
	constructor(delegate: Any?, kind: Int) {
		this.kind = kind
		this.delegate = delegate
	}
	
	override fun unwrap(): AuthRepository {
		return (delegate as RepositoryHandle)
	}
	
	override fun accept(value: Any?) {
		// Kind 14 passes each value to the delegate Observer's onNext; any other kind expects a
		// Disposable and attaches it to the delegate ObserverSlot.
		when(kind) {
			14 -> {
				(delegate as Observer<Any?>).onNext(value)
			}
			else -> {
				val disposable = value as Disposable
				val observer = delegate as ObserverSlot
				DisposableSlots.attach(observer, disposable)
			}
		}
	}
	
	override fun apply(value: Any?): Any? {
		val target = delegate
		// Kind 9 passes the value to the ZipState's zipper as a one-element array, so v becomes
		// [v]; any other kind maps it with the delegate Function, casts the result to Iterable and
		// wraps it in an IterableSource.
		when(kind) {
			9 -> {
				val zipped = (((target as ZipState).zipper) as ZipFunction).apply(arrayOf(value))
				NullChecks.requireNonNull(zipped, "The zipper returned a null value")
				return zipped
			}
			else -> {
				val mapped = (target as Function<Any?, Any?>).apply(value)
				NullChecks.requireNonNull(mapped, "The mapper returned a null Iterable")
				val iterable = mapped as Iterable<Any?>
				return IterableSource(iterable, 2)
			}
		}
	}
	
	/**
	 * Like the other SeasonClickHandler methods here, returns this without reading or storing its
	 * argument.
	 */
	override fun setParameters(permissions: List<*>?): SeasonClickHandler {
		return this
	}
	
	override fun setKind(kind: Int): SeasonClickHandler {
		return this
	}
	
	override fun markChanged(): SeasonClickHandler {
		return this
	}
	
	override fun markDropped(): SeasonClickHandler {
		return this
	}
	
	override fun markHidden(): SeasonClickHandler {
		return this
	}
	
	override fun markInternal(): SeasonClickHandler {
		return this
	}
	
	override fun markSynthesized(): SeasonClickHandler {
		return this
	}
	
	override fun markSubstituted(): SeasonClickHandler {
		return this
	}
	
	override fun then(settings: AppSettings?): Task<Void> {
		val task: Task<Void>
		// With no settings nothing is sent: a warning is logged and an already-completed task is
		// returned, so the caller's chain still continues.
		if(settings == null) {
			SentryLogcatAdapter.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
			task = Tasks.forResult(null)
		}else {
			val continuation = (delegate as SettingsContinuation)
			val sendTask = CrashReportController.sendReports(continuation.controller)
			val controller = continuation.controller
			// whenAll completes only when both the report sending started above and the
			// report-manager submission on the background executor have finished.
			task = Tasks.whenAll(sendTask, controller.reportManager.submit(null, controller.executors.background))
		}
		return task
	}
	
	/**
	 * With stored id B and cards [A, B] it returns B and writes nothing; with stored id C or none
	 * it persists A and returns A; an empty list clears the store and returns null.
	 */
	fun saveCurrentCard(cards: List<Card>): String? {
		val store = (delegate as CurrentCardStore)
		if(cards.isEmpty()) {
			store.clear()
			return null
		}
		val firstCard = cards.first()
		val currentId = ((store.preferences as CardPreferences).getCurrentCard() as CurrentCard?)?.id
		if(currentId == null) {
			persistCard(firstCard)
			return firstCard.id
		}else {
			val matchingCard = cards.filter {
				it.id == currentId
			}.firstOrNull()
			if(matchingCard == null) {
				persistCard(firstCard)
				return firstCard.id
			}else {
				return matchingCard.id
			}
		}
	}
	
	/**
	 * A null card is ignored; otherwise the card is written to preferences before it reaches the
	 * store's currentCard, so id a1, network name N and no label are stored as a1 N.
	 */
	fun persistCard(card: Card?) {
		if(card == null) {
			return
		}else {
			val currentCard = CurrentCard(card.id, card.network, card.label)
			val store = delegate as CurrentCardStore
			val cardPreferences = store.preferences as CardPreferences
			val editor = (cardPreferences.sharedPreferences as SharedPreferences).edit()
			// Stored as space-separated id, network and label, skipping missing parts
			editor.putString(
				"YANDEXPAY_CURRENT_CARD_DATA",
				listOfNotNull(currentCard.id, currentCard.network.name, currentCard.label).joinToString(" ")
			)
			// apply changes the in-memory preferences at once and writes to disk in the
			// background, so the value is readable before the next line updates the store.
			editor.apply()
			(store.currentCard as F_2).l(currentCard)
		}
	}
	
	override fun createForAsset(assets: AssetManager?, path: String?): ResourceFetcher {
		return AssetFetcher(assets, path, 0)
	}
	
	override fun createSession(host: PreviewViewModel?): SessionLoader {
		// Kind 10 builds an asset loader over the delegate AssetManager and kind 12 a URI loader,
		// both given this instance; other kinds need a WrappedDelegate delegate, such as the kind
		// 11 instance created for kind 16.
		when(kind) {
			10 -> {
				return AssetSessionLoader(0, delegate as AssetManager, this)
			}
			12 -> {
				return UriSessionLoader(this)
			}
			else -> {
				return WrappedSession((delegate as WrappedDelegate))
			}
		}
	}
	
	override fun lock() {
		(delegate as Lock).lock()
	}
	
	override fun setName(name: Name): SeasonClickHandler {
		return this
	}
	
	override fun createForUri(context: Uri?): ResourceFetcher {
		return ContentFetcher(delegate as ContentResolver, context, 1)
	}
	
	override fun markPreserved(): SeasonClickHandler {
		return this
	}
	
	override fun setDescriptorOption(owner: DescriptorOption?): SeasonClickHandler {
		return this
	}
	
	override fun setTypeOption(projection: TypeOption?): SeasonClickHandler {
		return this
	}
	
	override fun unlock() {
		(delegate as Lock).unlock()
	}
	
	override fun setVisibility(visibility: Visibility): SeasonClickHandler {
		return this
	}
	
	override fun setType(type: KotlinType): SeasonClickHandler {
		return this
	}
	
	override fun setOwner(owner: JavaClassDescriptor): SeasonClickHandler {
		return this
	}
	
	override fun setAdditionalAnnotations(additionalAnnotations: Annotations): SeasonClickHandler {
		return this
	}
	
	/**
	 * Builds a new IndexPair on every call from the delegate KeyIndexMap's key and value indexes.
	 */
	override fun createDescriptor(): Any {
		val keyIndexMap = (delegate as KeyIndexMap)
		return IndexPair(keyIndexMap.keyIndex as KeyIndex, keyIndexMap.valueIndex as ValueIndex)
	}
	
	constructor(currencyCode: CurrencyCode, locale: Locale?) {
		this.kind = 17
		// Currency.getInstance throws IllegalArgumentException when the code's string form is not
		// a known ISO 4217 code.
		val currency = Currency.getInstance(currencyCode.toString())
		this.delegate = TriDelegate(2, currency, locale)
	}
	
	constructor(kind: Int) {
		this.kind = kind
		// Kind 16 nests a kind 11 instance, whose own delegate is SizedCache(500L); any other kind
		// uses SizedCache(500L) directly.
		val target = when(kind) {
			16 -> {
				WrappedDelegate(11)
			}
			else -> {
				SizedCache(500L)
			}
		}
		this.delegate = target
	}
	
	constructor(lock: Lock) {
		this.kind = 0
		this.delegate = lock
	}
	
	constructor(projection: SettingsContinuation?, permissions: String?) {
		// Kind 1: then() reads the report controller from this SettingsContinuation.
		this.kind = 1
		this.delegate = projection
	}
}
