/*
 * Resumes TaskFlowFilter.emit after it suspends. On resumption it keeps the incoming value in
 * result, sets the sign bit of label, and calls emit again with a null value and itself as the
 * continuation, so emit gets back the stored result and label.
 */
package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение {@link TaskFlowFilter#emit}
 */
public final class DeleteContinuation extends ContinuationImpl
{

	/**
	 * Результат
	 */
	public Object result;

	/**
	 * Метка продолжения
	 */
	public int label;

	/**
	 * Объект, чья функция продолжается
	 */
	public final TaskFlowFilter delegate;

	public DeleteContinuation(final TaskFlowFilter delegate, final Continuation continuation)
	{
		super(continuation);
		this.delegate = delegate;
	}

	/**
	 * Повторный вызов {@link TaskFlowFilter#emit}
	 */
	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		// Only the top bit changes; the lower bits keep whatever label emit stored.
		label |= Integer.MIN_VALUE;
		return delegate.emit(null, this);
	}
}
