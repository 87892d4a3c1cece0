/*
 * Adapts a ReducerStore to the Dispatcher2 interface by passing every dispatch2 call straight to
 * the store's dispatch, whatever value kind holds. It also builds a bound function-reference
 * descriptor from the store and its dispatch method. equals and hashCode both work from that
 * descriptor, so identity between adapters follows from how those descriptors compare.
 */
package app.cardbinding

import app.ui.effect.Action2
import reflection.KFunctionLike
import app.store.Dispatcher2
import app.store.ReducerStore

class ActionDispatchAdapter(
    val dispatcher: ReducerStore,
    val kind: Int,
) : Dispatcher2, kotlin.jvm.internal.f_2 {

    /**
     * All three branches send the same action to the same store, so kind does not change what is
     * dispatched.
     */
    override fun dispatch2(action: Action2) {
        when (kind) {
            0 -> dispatcher.dispatch(action)
            1 -> dispatcher.dispatch(action)
            else -> dispatcher.dispatch(action)
        }
    }

    /**
     * A new descriptor is built on every call, with the store as bound receiver and arity 1.
     */
    override fun b(): KFunctionLike = when (kind) {
        0 -> kotlin.jvm.internal.i(
            1,
            0,
            ReducerStore::class.java,
            dispatcher,
            "dispatch",
            "dispatch(Lcom/yandex/pay/core/actions/Action;)V",
        )
        1 -> kotlin.jvm.internal.i(
            1,
            0,
            ReducerStore::class.java,
            dispatcher,
            "dispatch",
            "dispatch(Lcom/yandex/pay/core/actions/Action;)V",
        )
        else -> kotlin.jvm.internal.i(
            1,
            0,
            ReducerStore::class.java,
            dispatcher,
            "dispatch",
            "dispatch(Lcom/yandex/pay/core/actions/Action;)V",
        )
    }

    /**
     * Any object implementing both interfaces can compare equal, as long as its b() result equals
     * this one's.
     */
    override fun equals(other: Any?): Boolean = when (kind) {
        0 -> other is Dispatcher2 && other is kotlin.jvm.internal.f_2 &&
            b() == other.b()
        1 -> other is Dispatcher2 && other is kotlin.jvm.internal.f_2 &&
            b() == other.b()
        else -> other is Dispatcher2 && other is kotlin.jvm.internal.f_2 &&
            b() == other.b()
    }

    /**
     * Hashes the same descriptor that equals compares, which keeps the two consistent.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> b().hashCode()
        1 -> b().hashCode()
        else -> b().hashCode()
    }
}
