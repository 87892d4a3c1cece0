package app.download;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Продолжение {@link TaskFlowFilter#emit}
 */
public final class ResumeContinuation extends ContinuationImpl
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

	/**
	 * Конструктор
	 *
	 * @param delegate объект, чья функция продолжается
	 */
	public ResumeContinuation(final TaskFlowFilter delegate, final Continuation continuation)
	{
		super(continuation);
		this.delegate = delegate;
	}

	/**
	 * Повторный вызов {@link TaskFlowFilter#emit}
	 *
	 * @param result объект результата продолжения
	 */
	@Override
	public final Object invokeSuspend(Object result)
	{
		this.result = result;
		label |= Integer.MIN_VALUE;
		return delegate.emit(null, this);
	}
}
