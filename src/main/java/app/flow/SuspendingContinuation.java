/*
 * Continuation state for TaskFlowFilter.emit, storing the latest resume result and a state label.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {

	public Object result;

	public int label;

	public final app.download.TaskFlowFilter owner;

	public SuspendingContinuation(app.download.TaskFlowFilter owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// The sign bit of label is set before emit is called again with a null value and this
		// continuation.
		this.label |= -2147483648;
		return owner.emit(null, this);
	}

}
