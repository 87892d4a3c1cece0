/*
 * A DisposableHandle whose dispose call passes the stored task to removeCallbacks on owner.c;
 * nothing else is released.
 */
package app.crash;

import kotlinx.coroutines.DisposableHandle;
import Hb.z0_2;

// Disposable helper for handler-based scheduling
public final class HandlerDisposable implements DisposableHandle {
	public final Ib.d_2 owner;
	public final z0_2 task;

	public HandlerDisposable(Ib.d_2 callbackHandler, z0_2 r) {
		this.owner = callbackHandler;
		this.task = r;
	}

	@Override
	public final void dispose() {
		owner.c.removeCallbacks(task);
	}
}
