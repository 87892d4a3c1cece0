/*
 * One Function1 type serves six unrelated callbacks. It picks its behaviour by kind and casts its
 * four captured values in a way that depends on that kind. Kind 0 inserts a realm object into a
 * native set, copying an unmanaged object into the realm first. Kinds 1 and 2 take a float and
 * update player progress state, either directly or through a launched job. Kinds 3 and 5 launch
 * coroutines that update card text or notification item state. Kind 4 registers lazy list items,
 * and every other kind registers grid items.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.realm.internal

import app.realm.collections.ImportContext
import app.realm.types.RealmAnyMarker
import app.realm.model.RealmModel
import app.promo.ProxyItemAccessor
import app.tiles.ItemsLambda
import app.tiles.LazyListScope
import app.tiles.ListState
import app.compose.lambdas.ItemsState
import app.compose.lambdas.ItemsBinder
import app.compose.lambdas.StateMapper
import app.notifications2.ItemStateUpdater
import app.notifications2.NotificationsViewModel
import app.model.PushPermission
import app.collection.SearchViewModel
import app.flow2.ResultMapper
import app.ui.screen.CardBrandUpdater
import app.ui.support.UiHelper
import app.sdk.version.UpdatePolicy
import app.network2.MultiAdapter
import app.dispatch2.ProxyHolder
import app.ui5.AppHelpers
import app.player.controls.ProgressScrollJob
import app.ui.util.ItemsHolder
import player2.MediaPlayer
import player2.PlayerProgress2
import scheduling.CoroutineScopeHolder
import favorites.ComposeItemRenderer
import items.Data
import io.realm.kotlin.internal.interop.A_2
import io.realm.kotlin.internal.interop.LongPointerWrapper
import io.realm.kotlin.internal.interop.realmcJNI
import app.compose.state.ComposeStateHolder
import app.compose.state.FloatComposeState
import androidx.compose.runtime.MutableState
import app.ui.text.CardTextState
import app.compose.composable.ComposableLambda
import app.coroutines.Coroutines
import app.compose.mappers.StateMapperLambda

/**
 * The type of each captured value depends on kind, so pairing a kind with values of other types
 * fails with ClassCastException at the first cast.
 */
class MultiCaseLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Every branch returns Unit except kind 0, which returns the flag the native insert writes
     * into insertedOut[0].
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val realmValue = p1 as RealmAnyMarker
            val importContext = captured1 as ImportContext
            val modelClass = RealmModel::class
            var realmObject = (realmValue as ErrorMapperLambda).asRealmObject(modelClass)
            val managed = UiHelper.asManagedObject(realmObject)
            val databaseRef = importContext.databaseRef as DatabaseRef
            // An already managed object must have the context's database reference as its owner,
            // or it is rejected as outdated. An unmanaged object is instead copied in using the
            // captured update policy and cache.
            if (managed != null) {
                 if (managed.owner != databaseRef) throw IllegalArgumentException("Cannot import an outdated object. Use findLatest(object) to find an\nup-to-date version of the object in the given context before importing\nit.")
            } else  {
                val realmState: MutableRealmState = databaseRef.mutableRealmState()
                val updatePolicy = captured2 as UpdatePolicy
                val cache = captured3 as Map<*, *>
                realmObject = PackageRepository.copyToRealm(importContext.adapter as MultiAdapter, realmState, realmObject, updatePolicy, cache)
            }
            // This is read again after the possible copy, so the link is built from the managed
            // object rather than the original unmanaged one.
            val managedObject = UiHelper.asManagedObject(realmObject)
            val linkValue = (captured4 as ProxyHolder).toRealmLink(managedObject)
            val setPointer = importContext.nativePointer as LongPointerWrapper<*>
            // These single-element arrays are out-parameters that the native insert fills in place
            // of return values.
            val keyOut = LongArray(1)
            val insertedOut = BooleanArray(1)
            val setPtr = setPointer.ptr
            val interopConst = A_2.a
            realmcJNI.realm_set_insert(setPtr, linkValue.a, linkValue, keyOut, insertedOut)
            insertedOut[0]
        }

        1 -> {
            val floatValue = p1 as Float
            (captured2 as MutableState<Boolean>).value = true
            // The float is scaled by the current duration and rounded; for example, 0.25 with a
            // duration of 200 gives 50.
            val position = AppHelpers.roundFloatToInt(floatValue * (captured3 as MutableState<PlayerProgress2>).value.duration)
            (captured4 as ComposeStateHolder).setIntValue(position)
            (captured1 as () -> Unit).invoke()
            Unit
        }

        2 -> {
            val floatValue = p1 as Float
            val draggingState = captured2 as MutableState<Boolean>
            val pendingState = captured4 as MutableState<Boolean>
            val player = captured3 as MediaPlayer
            val job = ProgressScrollJob(floatValue, draggingState, player, pendingState, null)
            // Each call launches a new job in the captured scope, and nothing here cancels an
            // earlier one.
            Coroutines.launch(captured1 as CoroutineScopeHolder, null,null, job, 3)
            Unit
        }

        3 -> {
            val textState = p1 as CardTextState
            val primaryFlag = captured3 as MutableState<Boolean>
            val secondaryFlag = captured4 as MutableState<Boolean>
            val onChange = captured2 as (CardTextState) -> Unit
            val updater = CardBrandUpdater(textState, onChange, primaryFlag, secondaryFlag, null)
            Coroutines.launch(captured1 as CoroutineScopeHolder, null, null, updater, 3)
            Unit
        }

        4 -> {
            val lazyListScope = p1 as LazyListScope
            // The item count and the accessor both come from the same captured list, so the
            // registered count matches its size at the time of this call.
            val items = (captured1 as ItemsHolder).items
            val size = items.size
            val accessor = ProxyItemAccessor(items, 15)
            val scope = captured2 as CoroutineScopeHolder
            val listState = captured3 as ListState
            val stateHolder = captured4 as ComposeStateHolder
            val renderer = ComposeItemRenderer(items, scope, listState, stateHolder, 4)
            lazyListScope.items(size, null, accessor, ComposableLambda(-1091073711, renderer, true))
            Unit
        }

        5 -> {
            val booleanValue = p1 as Boolean
            val map = captured2 as LinkedHashMap<*,*>
            val permission = captured3 as PushPermission
            val viewModel = captured4 as NotificationsViewModel
            val updater = ItemStateUpdater(map, permission, booleanValue, viewModel, null)
            Coroutines.launch(captured1 as CoroutineScopeHolder, null, null, updater, 3)
            Unit
        }

        else -> {
            val gridScope = p1 as ItemsState
            val columnState = captured2 as FloatComposeState
            // When the float state is exactly -1.0, nothing is added to the grid; any other value
            // registers the whole list.
            if ((columnState.floatValue()) != -1.0f) {
                val items = (captured1 as Data).items
                val keyMapper = ResultMapper(11)
                val size = (items as List<*>).size
                val keyLambda = StateMapperLambda(6, keyMapper, items)
                val contentTypeLambda = ItemsLambda(items, 4)
                val scope = captured3 as CoroutineScopeHolder
                val viewModel = captured4 as SearchViewModel
                val renderer = ComposeItemRenderer(items as List<*>, scope, viewModel, columnState, 5)
                val content = ComposableLambda(699646206, renderer, true)
                val span = StateMapper.stateMapper
                val binder = ItemsBinder(keyLambda, span, contentTypeLambda, content)
                // The whole list is added as a single interval whose key, span, content type and
                // content lambdas are bound together in one binder.
                gridScope.intervals.add(size, binder)
                Unit
            } else {
                Unit
            }
        }
    }
}
