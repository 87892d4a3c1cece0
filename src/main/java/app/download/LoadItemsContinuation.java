/*
 * Resumes TaskFlowFilter.emit after a suspension. It stores the resume value, sets label's sign
 * bit, and calls emit again with a null value and itself.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение функции {@link TaskFlowFilter#emit}
 */
public final class LoadItemsContinuation extends ContinuationImpl
{
	public Object result;
	public int label;

	public final TaskFlowFilter delegate;

	public LoadItemsContinuation(final TaskFlowFilter delegate, final Continuation continuation)
	{
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		label |= Integer.MIN_VALUE;
		return delegate.emit(null, this);
	}
}
