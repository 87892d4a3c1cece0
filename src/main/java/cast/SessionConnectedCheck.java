/*
 * A coroutine body reporting whether the cast sender currently has a connected session, as a boxed
 * Boolean result. It reads the session when it runs rather than when created, and completes
 * without suspending.
 */
package cast;

import com.google.android.gms.cast.framework.Session;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SessionConnectedCheck extends SuspendLambda implements Function2 {
    public final CastSenderDefault sender;

    public SessionConnectedCheck(CastSenderDefault castSenderDefault, Continuation continuation2) {
        super(2, continuation2);
        this.sender = castSenderDefault;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionConnectedCheck(sender, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SessionConnectedCheck) create((CoroutineScope) p1,
                (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object dataStore) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The parameter is the resume result; a failed one is rethrown here before the session is
        // read.
        kotlin.ResultKt.throwOnFailure(dataStore);
        // Starts false so both a missing session and a disconnected one yield false.
        boolean z = false;
        Session session = this.sender.getCastSession();
        Session castSession = session;
        if (castSession != null && castSession.isConnected()) {
            z = true;
        }
        // Autoboxed to Boolean, which becomes the coroutine's result.
        return z;
    }
}
