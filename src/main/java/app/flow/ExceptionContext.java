/*
 * CoroutineContext wrapper that keeps a Throwable next to another context. fold, plus, get and
 * minusKey all forward to the delegate, so lookups behave exactly as on the wrapped context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ExceptionContext implements CoroutineContext {

  public final CoroutineContext delegate;

  public final Throwable cause;

  public ExceptionContext(CoroutineContext delegate, Throwable cause) {
    this.delegate = delegate;
    this.cause = cause;
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return delegate.fold(initial, operation);
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    // The returned context is built by the delegate alone and is not wrapped again with cause.
    return delegate.plus(context);
  }

  @Override
  public final CoroutineContext.Element get(CoroutineContext.Key key) {
    return delegate.get(key);
  }

  @Override
  public final CoroutineContext minusKey(CoroutineContext.Key key) {
    return delegate.minusKey(key);
  }
}
