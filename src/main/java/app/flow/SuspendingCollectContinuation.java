/*
 * Continuation state for CollectOwner.emit, holding a saved owner and value, the last result and a
 * state label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCollectContinuation extends ContinuationImpl {

	public CollectOwner spilledOwner;

	public Object spilledValue;

	public Object result;

	public int label;

	public final CollectOwner owner;

	public SuspendingCollectContinuation(CollectOwner owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit of label is set, then the owner's emit is re-entered with a null value and
		// this object as continuation.
		this.label |= -2147483648;
		return owner.emit(null, this);
	}

}
