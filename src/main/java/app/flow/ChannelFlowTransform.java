/*
 * ChannelFlow that applies a stored transform while collecting. collectInto starts a
 * TransformBlock inside coroutineScope with this flow and the downstream collector. copyWith
 * rebuilds the flow with the same transform and upstream but a new context, capacity and overflow
 * setting.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowTransform extends ChannelFlow {

	public final kotlin.coroutines.jvm.internal.SuspendLambda transform;

	/**
	 * The transform must be an kotlin.coroutines.jvm.internal.SuspendLambda at run time, or the cast throws ClassCastException. copyWith
	 * casts it back to Function3.
	 */
	public ChannelFlowTransform(Function3 transform, Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
		super(flow, context, capacity, onBufferOverflow);
		this.transform = (kotlin.coroutines.jvm.internal.SuspendLambda) transform;
	}

	@Override
	public final ChannelFlowBase copyWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
		return new ChannelFlowTransform((Function3) transform, flow, context, capacity, onBufferOverflow);
	}

	@Override
	public final Object collectInto(FlowCollector collector, Continuation continuation) {
		// coroutineScope waits for every child started by the block before it finishes, and a
		// failure in any of them propagates out of this call.
		Object result = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new TransformBlock(this, collector, null), continuation);
		// The suspended marker is passed straight up so the caller suspends too; any other
		// completion value is replaced by Unit.
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

}
