/*
 * Runs one of 29 small actions chosen by an integer kind, each applied to a single captured
 * receiver object, so one class can stand in for many zero-argument callbacks. Each branch casts
 * the receiver to the type it needs and either returns a value or performs a side effect. Branches
 * with no explicit return fall through to a shared Unit result. Some kinds take another
 * DispatchLambda as their receiver and invoke it, so lambdas can be chained. Any kind outside
 * 0..28 goes to the default branch.
 */
package app.core

import androidx.lifecycle.ViewModelStoreOwner
import animation.ActionHolder
import client.ClientWrapper
import app.cardbinding.MainViewModel
import app.util.list.ObjectList
import coroutines.cancelContext
import errors.ErrorSource
import errors.OperationSource
import events.ToggleEvent
import favorites.FavoritesFragmentStub
import gestures.PlayerController
import graphics.LayerScope
import imaging.TileSource
import java.io.File
import locals.LocalKey
import locals.SetHolder
import logging.LogLevel
import modifier.NodeState
import motion.SubscriptionHolder
import network.ClientHolder
import network.LoggingInterceptor
import node.FlowCollector5
import node.LayoutNodeCoordinatorStub
import node.NodeClickFactorySample
import node.NodeHolderStub
import node.NodeStub
import node.NodeStub2
import okhttp3.OkHttpClient
import app.dispatch.MultiPaywallFragment
import platform.ChannelStub
import platform.LocalDensityKeys
import app.promo.ProxyHostFragment
import app.search.SearchResultsFragment
import app.sync.SearchFragment
import slots.ReleaseHolder
import sqlite.ErrorHandlerStub
import sqlite.HelperParams
import sqlite.SQLiteOpenHelperStub
import text.keepDigitsOnlyList
import app.util3.TileMode
import widgets.WrapperStub
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * Shared lambda body; [kind] selects which action runs on the captured [receiver].
 */
class DispatchLambda(val receiver: Any, val kind: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Returns the branch's own value where one is given; otherwise the final return yields Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return (receiver as NestedFlingHandler).nestedScrollScope
            1 -> return (receiver as NestedFlingParent).parentScope()
            // Reads the cause only for its side effects on the source and always reports 0.
            2 -> {
                (receiver as ErrorSource).cause
                return 0
            }
            // Kinds 3 and 4 build a user-facing message that embeds the operation of the same
            // OperationSource.
            3 -> return "Internal server error occurred while executing ${(receiver as OperationSource).operation}."
            4 -> return "Section temporary unavailable for ${(receiver as OperationSource).operation}."
            5 -> {
                val controller = receiver as PlayerController
                // Replaces the fling decay with a holder around the value that FlowCollector5
                // looks up for this controller under LocalDensityKeys.LOG_TAG.
                controller.flingConfig.decay =
                    SubscriptionHolder(ActionHolder(FlowCollector5.currentValue(controller, LocalDensityKeys.LOG_TAG)))
            }
            6 -> {
                val hParams = receiver as HelperParams
                val dbFile = hParams.name
                val builtDb = hParams.context

                // The no-backup directory is used only when a name exists and the flag is set.
                // Otherwise the name goes to the helper unchanged, null included.
                val helperImp =
                    if (dbFile != null && hParams.useNoBackupDirectory) {
                        val file = File(builtDb.getNoBackupFilesDir(), hParams.name)
                        SQLiteOpenHelperStub(builtDb, file.absolutePath, ErrorHandlerStub(), hParams.callback, hParams.allowDataLoss)
                    } else {
                        SQLiteOpenHelperStub(builtDb, hParams.name, ErrorHandlerStub(), hParams.callback, hParams.allowDataLoss)
                    }
                // Write-ahead logging is set on the new helper before it is handed back, so
                // callers receive it already configured.
                helperImp.setWriteAheadLoggingEnabled(hParams.writeAheadLoggingEnabled)
                return helperImp
            }
            7 -> return receiver as MultiPaywallFragment
            // Kinds 8, 11, 15, 19 and 22 unwrap an inner DispatchLambda and cast its result. If
            // the inner lambda is kind 7, the MultiPaywallFragment it returns becomes the
            // ViewModelStoreOwner.
            8 -> return (receiver as DispatchLambda).invoke() as ViewModelStoreOwner
            9 -> {
                val viewModel = receiver as PaymentViewModel
                viewModel.store.events.dispatch(ToggleEvent(false))
            }
            10 -> return receiver as SearchFragment
            11 -> return (receiver as DispatchLambda).invoke() as ViewModelStoreOwner
            12 -> return (receiver as LoggingInterceptor).input.keepDigitsOnlyList()
            13 -> {
                // Guard that fails fast when called on the main looper, because the OkHttp client
                // is rebuilt here.
                if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
                    throw IllegalStateException("UI thread")
                }
                val r = receiver as ClientHolder

                val currentBuilder = (r.source.config as MainViewModel).clientWrapper
                val okHttpClientBuilder: ClientWrapper = currentBuilder
                // Starts from a builder copied from the current client, so its existing settings
                // carry over into the rebuilt client.
                val okHttpClient: OkHttpClient.Builder = (currentBuilder.currentClient()).newBuilder()
                // A logging interceptor is added only when the logger level is not NONE; with
                // NONE, the client is rebuilt without one.
                if (LogLevel.NONE != (r.source.config as MainViewModel).logger.level.value) {
                    okHttpClient.addInterceptor(LoggingInterceptor((r.source.config as MainViewModel).verbose, (r.source.config as MainViewModel).logger, (r.source.config as MainViewModel).prefixer))
                }
                // Stores the rebuilt client in the wrapper and then returns that same wrapper from
                // the view model.
                okHttpClientBuilder.client = okHttpClient.build()
                return (r.source.config as MainViewModel).clientWrapper
            }
            14 -> return receiver as ProxyHostFragment
            15 -> return (receiver as DispatchLambda).invoke() as ViewModelStoreOwner
            16 -> {
                val h = (receiver as ReleaseHolder).slotState()
                val layoutNode = h.root
                // Acts only when the recorded slot count differs from the root's current child
                // count. For example, 3 known slots against 4 children forces every slot to
                // recompose.
                if (h.knownCount != (layoutNode.childList() as ObjectList).vector.size) {
                    for (entry in h.slotMap.entries) {
                        entry.value.forceRecompose = true
                    }
                    // Remeasure is requested only for a node that is not deactivated.
                    if (!layoutNode.isDeactivated()) {
                        NodeStub.requestRemeasure(layoutNode, false, 7)
                    }
                }
            }
            17 -> return (receiver as java.net.URL)
            18 -> return (receiver as FavoritesFragmentStub)
            19 -> return (receiver as DispatchLambda).invoke() as ViewModelStoreOwner
            20 -> {
                val s = receiver as SetHolder
                // Cleared first, so a new invalidation can be scheduled while or after this pass
                // runs.
                s.invalidateScheduled = false
                // A set, so a dependent reached through several removed or inserted entries is
                // invalidated only once.
                val themeOverlay = HashSet<NodeStub2>()
                var arr = s.removedNodes
                var loopHi = arr.size
                var j = 0
                val nodeList = s.removedKeys
                // removedNodes and removedKeys are parallel lists: entry i of one pairs with entry
                // i of the other. The do-while is guarded by the size check because it would
                // otherwise read index 0 of an empty list.
                if (loopHi > 0) {
                    val nodeArr = arr.items
                    var i = 0
                    do {
                        val node = nodeArr[i] as NodeStub
                        val group = nodeList.items[i] as LocalKey
                        val v = node.nodeChain
                        // Only nodes whose head state is attached contribute dependents; detached
                        // ones are skipped.
                        val state = v.head as NodeState
                        if (state.isAttached) {
                            SetHolder.gatherDependents(state, group, themeOverlay)
                        }
                        i += 1
                    } while (i < loopHi)
                }
                // Both lists are emptied after the pass, so the next run starts from fresh
                // records.
                arr.clear()
                nodeList.clear()
                val arr2 = s.insertedNodes
                val loopHi2 = arr2.size
                val v2 = s.insertedKeys
                // The inserted side mirrors the removed side, using the j index with insertedNodes
                // paired to insertedKeys.
                if (loopHi2 > 0) {
                    val nodes = arr2.items
                    do {
                        val node = nodes[j] as NodeStub2
                        val group = v2.items[j] as LocalKey
                        val state = node.isAttached
                        if (state) {
                            SetHolder.gatherDependents(node, group, themeOverlay)
                        }
                        j += 1
                    } while (j < loopHi2)
                }
                arr2.clear()
                v2.clear()
                // Invalidation runs only after both lists are processed, and each collected
                // dependent is invalidated once.
                for (wrapper in themeOverlay) {
                    wrapper.onInvalidated()
                }
            }
            21 -> return receiver as SearchResultsFragment
            22 -> return (receiver as DispatchLambda).invoke() as ViewModelStoreOwner
            23 -> return WrapperStub((receiver as TileSource), TileMode.DEFAULT)
            // Flags a pending layout on the measure pass and, when a lookahead pass exists, on
            // that pass too.
            24 -> {
                val delegate = (receiver as NodeStub).layoutDelegate()
                delegate.measurePass.layoutPending = true
                val inner = delegate.lookaheadPass
                if (inner != null) {
                    inner.lookaheadLayoutPending = true
                }
            }
            25 -> {
                val passDelegate = receiver as NodeClickFactorySample
                val layoutDelegate = passDelegate.layoutDelegate
                // The counter is reset before placement, so children placed during this pass are
                // numbered from 0.
                layoutDelegate.childPlaceCounter = 0
                val children = layoutDelegate.node.childVector()
                val childCount = children.size
                if (childCount > 0) {
                    val items = children.items
                    var i = 0
                    do {
                        val child = (items[i] as NodeStub).measurePassDelegate()
                        // Saves the previous order, then sets the current one to Int.MAX_VALUE as
                        // an "unplaced" mark that placement overwrites.
                        child.previousPlaceOrder = child.placeOrderValue
                        child.placeOrderValue = Int.MAX_VALUE
                        child.placedFlag = false
                        // A usage state of 2 becomes 3; every other state stays as it is.
                        if (child.usageState == 2) {
                            child.usageState = 3
                        }
                    } while (++i < childCount)
                }
                // Clears each child's usedByParent alignment flag, so only alignments read during
                // this placement set it again.
                val outerDelegate = passDelegate.layoutDelegate
                val resetChildren = outerDelegate.node.childVector()
                val resetCount = resetChildren.size
                if (resetCount > 0) {
                    val items = resetChildren.items
                    var i = 0
                    do {
                        (items[i] as NodeStub).layoutDelegate().measurePass.alignment.usedByParent = false
                    } while (++i < resetCount)
                }
                // Runs the actual placement of the children, which assigns their new place orders.
                passDelegate.coordinator().measureResult().placeChildren()
                val parentNode = outerDelegate.node
                val placedChildren = parentNode.childVector()
                val placedCount = placedChildren.size
                // A child whose order changed, for example from 1 to 0, makes the parent redo its
                // z-order and relayout. If the child still reports Int.MAX_VALUE, it was not
                // placed this pass and is marked not placed.
                if (placedCount > 0) {
                    val items = placedChildren.items
                    var i = 0
                    do {
                        val child = items[i] as NodeStub
                        if (child.measurePassDelegate().previousPlaceOrder != child.placeOrder()) {
                            parentNode.invalidateZOrder()
                            parentNode.requestRelayout()
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.measurePassDelegate().markNotPlaced()
                            }
                        }
                    } while (++i < placedCount)
                }
                // Records this pass's usedByParent as previousUsedByParent for comparison on the
                // next placement.
                val finalChildren = parentNode.childVector()
                val finalCount = finalChildren.size
                if (finalCount > 0) {
                    val items = finalChildren.items
                    var i = 0
                    do {
                        val alignment = (items[i] as NodeStub).layoutDelegate().measurePass.alignment
                        alignment.previousUsedByParent = alignment.usedByParent
                    } while (++i < finalCount)
                }
            }
            26 -> {
                val localBootstrap = receiver as NodeHolderStub
                // Measures again with the last constraints the holder kept.
                localBootstrap.outerCoordinator().performMeasure(localBootstrap.lastConstraints)
            }
            27 -> {
                // Only the wrapping coordinator's layer is invalidated; without a wrapper, nothing
                // happens.
                val wrappedCoordinator = (receiver as LayoutNodeCoordinatorStub).wrappedBy
                if (wrappedCoordinator != null) {
                    wrappedCoordinator.invalidateLayer()
                }
            }
            28 -> {
                // A single shared scope is reused: the block writes its properties into it, and
                // the outline is derived afterwards from the shape, size, layout direction and
                // density it set.
                val scope = LayoutNodeCoordinatorStub.sharedLayerScope
                (receiver as Function1<LayerScope, Unit>).invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
            }
            else -> {
                // Any unlisted kind cancels the channel's context with no cause.
                cancelContext((receiver as ChannelStub).context, null)
            }
        }
        return Unit
    }
}
