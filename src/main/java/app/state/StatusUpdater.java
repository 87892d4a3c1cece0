/*
 * A suspend block of (CoroutineScope, Continuation) that refreshes a Loading status: when
 * statusState holds a Loading and valueState holds a non-null DownloadedRelease, statusState is
 * replaced by a new Loading built from that release's percentage, title and
 * SharedHelpers.formatDuration text. It never suspends and finishes in one pass.
 */
package app.state;

import app.bootstrap.AppUtils;
import app.bootstrap.BaseApplication;
import app.episodes.ui.Loading;
import app.model.DownloadedRelease;
import app.util.SharedHelpers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class StatusUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
	public final androidx.compose.runtime.MutableState statusState;
	public final androidx.compose.runtime.MutableState valueState;

	public StatusUpdater(androidx.compose.runtime.MutableState valueState, androidx.compose.runtime.MutableState statusState, Continuation continuation) {
		super(2, continuation);
		this.valueState = valueState;
		this.statusState = statusState;
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// create copies both states into a fresh instance bound to the completion; the scope
		// argument is not kept.
		return (Continuation) (new StatusUpdater(this.valueState, this.statusState, completion));
	}

	@Override
	public final Object invoke(Object p1, Object p2) {
		return ((StatusUpdater) this.create((kotlinx.coroutines.CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		// A failed resume result is rethrown before any state is touched.
		kotlin.ResultKt.throwOnFailure(result);

		if (this.statusState.getValue() instanceof Loading) {
			DownloadedRelease value = (DownloadedRelease) this.valueState.getValue();
			if (value != null) {
				float percentage = value.percentage;
				final String TAG = BaseApplication.TAG;
				String text = SharedHelpers.formatDuration(AppUtils.getGlobalContext(), value);
				String title = value.ekTitle;
				// Percentage is passed twice, divided by 100 as a fraction and truncated to int,
				// so 42.7 gives 0.427 and 42.
				this.statusState.setValue(new Loading(percentage / (float) 100, (int) percentage, title, text));
			}
		}

		return Unit.INSTANCE;
	}
}
