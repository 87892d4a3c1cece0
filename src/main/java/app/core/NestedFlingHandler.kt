/*
 * Relays nested fling velocities to an ancestor found from the attached parent, and hands out the
 * coroutine scope for nested scrolling. scopeProvider is a DispatchLambda of kind 0, which reads
 * nestedScrollScope back from this handler.
 */
package app.core

import coroutines.CoroutineScope_core
import node.FlowCollector5
import units.RemoteControlFragment
import kotlin.jvm.functions.Function0

/**
 * Forwards fling velocities to the nearest attached parent and provides the nested coroutine scope.
 */
class NestedFlingHandler {
    var parent: NestedFlingParent? = null
    var nestedScrollScope: CoroutineScope_core? = null
    var scopeProvider: Function0<Any?> = DispatchLambda(this, 0)

    suspend fun consumePreFling(consumed: Long, available: Long): RemoteControlFragment {
        val velocity: Long
        val attachedParent = this.parent
        var dispatcher: NestedFlingParent? = null
        // Both flings search for an ancestor only when a parent is set and attached. Without one,
        // the result carries a velocity of 0.
        if (attachedParent != null && attachedParent.isAttached) {
            dispatcher = FlowCollector5.findAncestor(attachedParent) as NestedFlingParent?
        }
        if (dispatcher == null) {
            velocity = 0L
        } else {
            velocity = dispatcher.onPreFling(consumed, available).value
        }
        return RemoteControlFragment(velocity)
    }

    suspend fun consumePostFling(durationMillis: Long): RemoteControlFragment {
        val velocity: Long
        val attachedParent = this.parent
        var dispatcher: NestedFlingParent? = null
        if (attachedParent != null && attachedParent.isAttached) {
            dispatcher = FlowCollector5.findAncestor(attachedParent) as NestedFlingParent?
        }
        if (dispatcher == null) {
            velocity = 0L
        } else {
            velocity = dispatcher.onPostFling(durationMillis).value
        }
        return RemoteControlFragment(velocity)
    }

    /**
     * Fails with an explanation when no scope has been stored yet.
     */
    fun getNestedScope(): CoroutineScope_core {
        val scopeObj = this.scopeProvider.invoke() as CoroutineScope_core?
        return if (scopeObj != null) {
            scopeObj
        } else {
            throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        }
    }
}
