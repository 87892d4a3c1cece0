/*
 * Coroutine subclass whose z override answers true for a ChildCancelledException without asking
 * the superclass, and passes any other cause to the superclass's u.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class CatchingScopeCoroutine extends Mb.q_2 {

	public CatchingScopeCoroutine(Continuation completion, CoroutineContext context) {
		super(completion, context);
	}

	@Override
	public final boolean z(Throwable cause) {
		return cause instanceof ChildCancelledException || super.u(cause);
	}

}
