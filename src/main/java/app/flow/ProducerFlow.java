/*
 * ChannelFlow that passes its upstream straight through. collectInto collects the stored flow into
 * the given collector, getUpstream exposes that flow, and copyWith keeps it while swapping the
 * context, capacity and overflow policy.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerFlow extends ChannelFlow {

	// Each set bit of defaults replaces the matching argument by its default value.
	public ProducerFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int defaults) {
		// Example: defaults 6 sets bits 2 and 4, giving EmptyCoroutineContext and capacity -3
		// while onBufferOverflow is kept. Bit 1 has no effect because flow is always passed.
		super(
			flow,
			(defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context,
			(defaults & 4) != 0 ? -3 : capacity,
			(defaults & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow
		);
	}

	@Override
	public final ChannelFlowBase copyWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
		return new ProducerFlow(flow, context, capacity, onBufferOverflow);
	}

	@Override
	public final Flow getUpstream() {
		return flow;
	}

	@Override
	public final Object collectInto(FlowCollector collector, Continuation continuation) {
		// No new coroutine or channel is started here; the upstream's collect is called directly
		// with the caller's continuation.
		Object result = flow.collect(collector, continuation);
		if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
			return result;
		}
		return Unit.INSTANCE;
	}

	public ProducerFlow(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
		super(flow, context, capacity, onBufferOverflow);
	}

}
