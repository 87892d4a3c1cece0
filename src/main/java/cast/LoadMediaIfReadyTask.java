/*
 * A coroutine body that asks the cast sender for its remote media client and, when one exists,
 * sends it the stored load request; with no client it does nothing. create copies the sender and
 * request onto a new continuation, invoke runs that copy, and the body completes with Unit without
 * suspending.
 */
package cast;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadMediaIfReadyTask extends SuspendLambda implements Function2 {

    public final CastSenderDefault sender;

    public final MediaLoadRequestData data;

    public LoadMediaIfReadyTask(CastSenderDefault castSender2, MediaLoadRequestData mediaLoadRequestData, Continuation continuation) {
        super(2, continuation);
        this.sender = castSender2;
        this.data = mediaLoadRequestData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMediaIfReadyTask(this.sender, this.data, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        return ((LoadMediaIfReadyTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The client is looked up when the coroutine runs, not when it is created, so a client
        // that is gone by then gives null and the load is skipped.
        RemoteMediaClient mediaClient = this.sender.getRemoteMediaClient();
        if (mediaClient != null) {
            // The PendingResult from load is discarded, so the caller never learns whether the
            // request succeeded.
            mediaClient.load(this.data);
        }
        return Unit.INSTANCE;
    }
}
