/*
 * A no-argument callback that launches one coroutine in the stored scope, chosen by kind, and
 * returns without waiting for it. Every coroutine receives the same controller, mode, resource id
 * and context; kind 0 launches RefreshItemsCoroutine, 1 RefreshListCoroutine, 2
 * SyncItemsCoroutine, 3 SyncListCoroutine and any other value SyncListOnMainCoroutine.
 */
package app.state;

import android.content.Context;

import app.download.DownloadListController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DispatchAction implements Function0 {
	public final int kind;
	public final kotlinx.coroutines.CoroutineScope scope;
	public final DownloadListController settings;
	public final int mode;
	public final Integer resId;
	public final Context context;

	/**
	 * Parameter order differs from field order: kind comes last and the controller is stored as
	 * settings.
	 */
	public DispatchAction(kotlinx.coroutines.CoroutineScope scope,
						  DownloadListController downloadListController,
						  int modeVal,
						  Integer resIdVal,
						  Context contextVal,
						  int kind) {
		this.kind = kind;
		this.scope = scope;
		this.settings = downloadListController;
		this.mode = modeVal;
		this.resId = resIdVal;
		this.context = contextVal;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {

			case 0: {
				Integer type = this.resId;
				Context context = this.context;
				DownloadListController settings = this.settings;
				int mode = this.mode;
				// The null completion makes this instance a template; launch calls its create to
				// get the running copy.
				RefreshItemsCoroutine coroutine = new RefreshItemsCoroutine(settings, mode, type, context, null);
				// The mask 3 tells the Kotlin default-argument bridge to use defaults for context
				// and start, so the coroutine inherits the scope's context and is scheduled at
				// once under CoroutineStart.DEFAULT.
				kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
				return Unit.INSTANCE;
			}

			case 1: {
				Integer type = this.resId;
				Context context = this.context;
				DownloadListController settings = this.settings;
				int mode = this.mode;
				RefreshListCoroutine coroutine = new RefreshListCoroutine(settings, mode, type, context, null);
				kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
				return Unit.INSTANCE;
			}

			case 2: {
				Integer type = this.resId;
				Context context = this.context;
				DownloadListController settings = this.settings;
				int mode = this.mode;
				SyncItemsCoroutine coroutine = new SyncItemsCoroutine(settings, mode, type, context, null);
				kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
				return Unit.INSTANCE;
			}

			case 3: {
				Integer type = this.resId;
				Context context = this.context;
				DownloadListController settings = this.settings;
				int mode = this.mode;
				SyncListCoroutine coroutine = new SyncListCoroutine(settings, mode, type, context, null);
				kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
				return Unit.INSTANCE;
			}

			default: {
				Integer type = this.resId;
				Context context = this.context;
				DownloadListController settings = this.settings;
				int mode = this.mode;
				SyncListOnMainCoroutine coroutine = new SyncListOnMainCoroutine(settings, mode, type, context, null);
				kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, coroutine, 3, null);
				return Unit.INSTANCE;
			}
		}
	}
}
