package app.download4;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

import app.model.Server;

import app.util3.ListUtils;

public final class HostResolver {
    public final Context context;
    public final List hosts;

    public HostResolver(Context context) {
        this.context = context;
        // Fixed list of three servers, kept in the order shown; each uses one string for both
        // fields.
        this.hosts = ListUtils.listOf(new Server[]{new Server("api.media.example", "api.media.example"), new Server("10.102.113.23", "10.102.113.23"), new Server("10.102.113.24", "10.102.113.24")});
    }

    public final Object resolveHosts(SuspendLambda suspendLambda) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        // Resolution runs on the IO dispatcher.
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new ResolveHostsBlock(this, null), suspendLambda);
    }
}
