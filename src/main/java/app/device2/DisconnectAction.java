/*
 * Coroutine body that ends the connector's current connection. It clears the device and event
 * flow, closes the socket with code 1000, cancels it and drops the reference. Any exception is
 * logged and not rethrown, so disconnecting always completes with Unit.
 */
package app.device2;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.WebSocket;

import kotlin.ResultKt;

import device.BtvDevice;

public final class DisconnectAction extends SuspendLambda implements Function2 {
    public final BtvDeviceConnector connector;

    public DisconnectAction(BtvDeviceConnector btvDeviceConnector, Continuation continuation) {
        super(2, continuation);
        this.connector = btvDeviceConnector;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DisconnectAction(this.connector, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DisconnectAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BtvDeviceConnector btvDeviceConnector = this.connector;
        Log.d("BtvDeviceConnector", "disconnect start: " + btvDeviceConnector.device);
        // Kept before the field is cleared so that the final log line still names the disconnected
        // device.
        BtvDevice btvDevice = btvDeviceConnector.device;
        try {
            // Cleared before the socket work, so other code sees no device even if closing throws.
            btvDeviceConnector.device = null;
            btvDeviceConnector.eventFlow = null;
            WebSocket webSocket = btvDeviceConnector.webSocket;
            if (webSocket != null) {
                // Code 1000 is the WebSocket normal-closure status; close only starts the closing
                // handshake.
                webSocket.close(1000, null);
            }
            WebSocket webSocket2 = btvDeviceConnector.webSocket;
            if (webSocket2 != null) {
                // cancel drops the connection at once, discarding queued messages and not waiting
                // for the peer's close reply.
                webSocket2.cancel();
            }
            btvDeviceConnector.webSocket = null;
            Log.d("BtvDeviceConnector", "disconnect done: " + btvDevice);
        } catch (Throwable th) {
            io.sentry.android.core.SentryLogcatAdapter.e("BtvDeviceConnector", "disconnect error", th);
        }
        return Unit.INSTANCE;
    }
}
