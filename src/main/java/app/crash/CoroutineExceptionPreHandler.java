/*
 * On API 26 and 27 only, passes a coroutine's uncaught exception, with the current thread, to the
 * handler that Thread's static getUncaughtExceptionPreHandler returns, found by reflection. The
 * lookup runs on the first call and its result, a Method or null, is cached in _preHandler, so a
 * failed lookup is never retried.
 */
package app.crash;

import kotlinx.coroutines.CoroutineExceptionHandler;
import Hb.v_2;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

public final class CoroutineExceptionPreHandler extends fa.a_2 implements CoroutineExceptionHandler {
	// Holds this until the pre-handler method has been looked up
	private volatile Object _preHandler = this;

	public CoroutineExceptionPreHandler() {
		super(v_2.a);
	}

	@Override
	public void handleException(CoroutineContext context, Throwable exception) {
		// Only API levels 26 and 27 are handled
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return;
		Method method;
		// Reading the volatile field once keeps the sentinel test and the cast on the same value.
		Object current = this._preHandler;
		if (current != this) {
			method = (Method) current;
		} else {
			try {
				method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
				int mods = method.getModifiers();
				// invoke(null) below needs a static method, and a non-public one would fail access
				// checks, so either case is treated as absent.
				if (!Modifier.isPublic(mods) || !Modifier.isStatic(mods)) {
					method = null;
				}
			} catch (Throwable t) {
				method = null;
			}
			this._preHandler = method;
		}

		Object handler = null;
		if (method != null) {
			try {
				handler = method.invoke(null);
			} catch (IllegalAccessException | InvocationTargetException e) {
				handler = null;
			}
		}

		// A null result or one that is not a handler is dropped silently.
		Thread.UncaughtExceptionHandler uncaughtHandler =
			(handler instanceof Thread.UncaughtExceptionHandler) ? (Thread.UncaughtExceptionHandler) handler : null;

		if (uncaughtHandler != null) {
			uncaughtHandler.uncaughtException(Thread.currentThread(), exception);
		}
	}
}
