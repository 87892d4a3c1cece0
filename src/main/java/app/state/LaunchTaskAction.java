/*
 * A no-argument callback that launches one ConditionalReloadCoroutine in the stored scope and
 * returns Unit without waiting. All six captured values, the flag, callback, controller, mode,
 * resource id and context, go straight into the coroutine, which decides what they do.
 */
package app.state;

import android.content.Context;

import app.download.DownloadListController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchTaskAction implements Function0 {
	public final kotlinx.coroutines.CoroutineScope scope;
	public final boolean flag;
	public final Function0 callback;
	public final DownloadListController settings;
	public final int mode;
	public final Integer resId;
	public final Context context;

	public LaunchTaskAction(kotlinx.coroutines.CoroutineScope scopeHolder, boolean flagVal, Function0 callbackVal, DownloadListController downloadListController, int modeVal, Integer resIdVal, Context contextVal) {
		this.scope = scopeHolder;
		this.flag = flagVal;
		this.callback = callbackVal;
		this.settings = downloadListController;
		this.mode = modeVal;
		this.resId = resIdVal;
		this.context = contextVal;
	}

	@Override
	public final Object invoke() {
		Integer type = this.resId;
		Context context = this.context;
		boolean flag = this.flag;
		Function0 callback = this.callback;
		DownloadListController settings = this.settings;
		int mode = this.mode;
		ConditionalReloadCoroutine coroutine = new ConditionalReloadCoroutine(flag, callback, settings, mode, type, context, null);
		// Mask 3 leaves context and start at their defaults, and the null completion in the
		// constructor marks the instance as a template that launch copies via create.
		kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
		return Unit.INSTANCE;
	}
}
