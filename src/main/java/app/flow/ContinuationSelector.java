/*
 * Abstract selector that tests an AutoScrollController and returns an array of continuations for
 * it.
 */
package app.flow;

import kotlin.coroutines.Continuation;

public abstract class ContinuationSelector {

	public abstract Continuation[] continuationsFor(AutoScrollController viewer);

	public abstract boolean matches(AutoScrollController viewer);

}
