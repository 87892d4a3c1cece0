/*
 * A coroutine body that sends the stored load request to the cast sender's current remote media
 * client and yields the PendingResult from load as its result. create binds the sender and request
 * to a new continuation, and invoke runs that copy with Unit.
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

public final class LoadMediaTask extends SuspendLambda implements Function2 {

    public final MediaLoadRequestData data;

    public final CastSenderDefault sender;

    public LoadMediaTask(CastSenderDefault castSenderDefault, MediaLoadRequestData mediaLoadRequestData, Continuation continuation2) {
        super(2, continuation2);
        this.sender = castSenderDefault;
        this.data = mediaLoadRequestData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new LoadMediaTask(this.sender, this.data, continuation2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadMediaTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The client is fetched through the static accessor each time the body runs.
        RemoteMediaClient client = CastSenderDefault.getRemoteMediaClient(sender);
        // Returns null instead of a PendingResult when there is no client, so a caller can tell a
        // skipped load from a started one.
        return client != null ? client.load(data) : null;
    }
}
