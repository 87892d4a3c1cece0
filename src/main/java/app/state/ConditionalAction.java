/*
 * Runs one of two stored actions, first if useFirst is true and second otherwise, discards its
 * result and returns Unit; neither action is checked for null.
 */
package app.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
	public final boolean useFirst;
	public final Function0 first;
	public final Function0 second;

	public ConditionalAction(Function0 a, Function0 b, boolean flag) {
		this.useFirst = flag;
		this.first = a;
		this.second = b;
	}

	@Override
	public final Object invoke() {
		if (this.useFirst) {
			this.first.invoke();
		} else {
			this.second.invoke();
		}
		return Unit.INSTANCE;
	}
}
