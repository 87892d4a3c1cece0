/*
 * Opens a WebSocket to a device and exchanges JSON messages with it, implementing HttpClient. The
 * OkHttpClient behind the socket is built on first use by DefaultDismissAction type 0.
 * connectWithPort opens the socket and suspends until ConnectionSocketListener resumes the
 * continuation. sendMessage moves to the background dispatcher and runs SendRequestCoroutine.
 * DisconnectAction later clears the webSocket, device and eventFlow fields stored here.
 */
package app.device2;

import app.device.HttpClient;

import app.device3.ConnectionRequest;

import device.BtvDevice;

import lazy.LazyValue;

import app.ui.common.CommonUtils;

import app.ui.helpers2.AppUtils;

import app.melvirel.UiComponentsKt;

import app.download4.RestStorageFacade;

import flow.ClickFlow;
import flow.EventFlow2;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import scheduling.CoroutineScopeHolder;

import coroutines.Coroutines;
import coroutines.DispatcherProvider;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class BtvDeviceConnector implements HttpClient {
    /**
     * Static, so one value is shared by every connector instance.
     */
    public static int nextMessageId;
    public final Gson gson;
    public final RestStorageFacade restStorageFacade;
    public final ClickFlow clickFlow;
    public final ClickFlow clickFlow2;
    public final NsdDeviceResolver deviceResolver;
    /**
     * Built by DefaultDismissAction(0) when getValue is first called, with a 30 s ping interval
     * and 5 s connect, read and write timeouts.
     */
    public final LazyValue okHttpClient;
    public WebSocket webSocket;
    public CoroutineScopeHolder scope;
    public boolean connected;
    public BtvDevice device;
    public EventFlow2 eventFlow;

    public BtvDeviceConnector(Gson gson, RestStorageFacade restStorageFacade, ClickFlow kotlinXJson, ClickFlow kotlinXJson2, NsdDeviceResolver btvDeviceSearch) {
        this.gson = gson;
        this.restStorageFacade = restStorageFacade;
        this.clickFlow = kotlinXJson;
        this.clickFlow2 = kotlinXJson2;
        this.deviceResolver = btvDeviceSearch;
        this.okHttpClient = AppUtils.createUnsafeLazy(new DefaultDismissAction(0));
        // Background scope with its own new Job, so work launched in it is not a child of any
        // caller's job.
        this.scope = Coroutines.createScope(CommonUtils.plusContext(Coroutines.newJob(), DispatcherProvider.background));
    }

    public static final Object connectWithPort(BtvDeviceConnector btvDeviceConnector, BtvDevice btvDevice, ConnectionRequest connectionRequest, String port, ConnectContinuation continuation) {
        // Mode 1 makes the continuation cancellable, and the intercepted continuation resumes the
        // caller on its own dispatcher; initCancellability must run before getResult.
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(1, AppUtils.intercepted(continuation));
        cancellableContinuation.initCancellability();
        Log.d("BtvDeviceConnector", "connectWithPort: " + btvDevice.host + ":" + port);
        Request request = new Request.Builder().url("ws://" + btvDevice.host + ":" + port).build();
        // The listener resumes the suspended call once the socket opens or fails
        btvDeviceConnector.webSocket = ((OkHttpClient) btvDeviceConnector.okHttpClient.getValue()).newWebSocket(request, new ConnectionSocketListener(btvDeviceConnector, cancellableContinuation, port, connectionRequest, btvDevice));
        return cancellableContinuation.getResult();
    }

    /**
     * Reads the integer "id" field of a JSON object, so {"id":7,"cmd":"x"} gives 7. Text that is
     * not JSON, not an object, or has no numeric id gives -1, so two such messages both yield -1
     * and compare as equal.
     */
    public static final int parseMessageId(BtvDeviceConnector btvDeviceConnector, String str) {
        // Throws NullPointerException when the connector is null, before any parsing.
        btvDeviceConnector.getClass();
        try {
            return UiComponentsKt.parseJson(str).asObject().get("id").asInt();
        } catch (Exception unused) {
            return -1;
        }
    }

    /**
     * The string, map and int are handed unchanged to SendRequestCoroutine, which runs on the
     * background dispatcher; the caller suspends until it finishes.
     */
    @Override // app.device.HttpClient
    public final Object sendMessage(String str, Map map, int i, ContinuationImpl continuation) {
        return Coroutines.withContext(DispatcherProvider.background, new SendRequestCoroutine(this, str, map, i, null), continuation);
    }
}
