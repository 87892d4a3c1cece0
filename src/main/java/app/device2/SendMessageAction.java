/*
 * Runs once for each incoming message string and completes resultContinuation with the first
 * message whose id equals the request's id. Messages carrying other ids are ignored, and an
 * exception resumes the continuation with a failure. The isActive checks keep the continuation
 * from being resumed twice.
 */
package app.device2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CancellableContinuationImpl;

import app.ui.support.UiHelper;
import kotlin.ResultKt;

public final class SendMessageAction extends SuspendLambda implements Function2 {
    public final CancellableContinuationImpl resultContinuation;
    /**
     * Set in create from the value being collected, which is one received message.
     */
    public Object message;
    public final String request;
    public final BtvDeviceConnector connector;

    public SendMessageAction(BtvDeviceConnector btvDeviceConnector, String str, CancellableContinuationImpl cancellableContinuation, Continuation continuation) {
        super(2, continuation);
        this.connector = btvDeviceConnector;
        this.request = str;
        this.resultContinuation = cancellableContinuation;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SendMessageAction sendMessageAction = new SendMessageAction(this.connector, this.request, this.resultContinuation, continuation);
        // Each incoming message gets its own instance holding that message; the continuation,
        // request and connector are shared across them.
        sendMessageAction.message = obj;
        return sendMessageAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendMessageAction) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BtvDeviceConnector btvDeviceConnector = this.connector;
        CancellableContinuationImpl cancellableContinuation = this.resultContinuation;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = (String) this.message;
        try {
            // Only a reply carrying the request's id completes the call
            if (BtvDeviceConnector.parseMessageId(btvDeviceConnector, this.request) != BtvDeviceConnector.parseMessageId(btvDeviceConnector, str)) {
                // For example, request {"id":4} and reply {"id":5} return here without touching
                // the continuation, while reply {"id":4} resumes it with the reply text.
                return Unit.INSTANCE;
            }
            // isActive is false after an earlier resume or a cancellation, and resuming again
            // would throw.
            if (cancellableContinuation.isActive()) {
                cancellableContinuation.resumeWith(str);
            }
        } catch (Throwable th) {
            io.sentry.android.core.SentryLogcatAdapter.e("BtvDeviceConnector", "sendMessage error", th);
            if (cancellableContinuation.isActive()) {
                // toFailure wraps the throwable so the suspended caller receives it as an
                // exception rather than a string.
                cancellableContinuation.resumeWith(UiHelper.toFailure(th));
            }
        }
        return Unit.INSTANCE;
    }
}
