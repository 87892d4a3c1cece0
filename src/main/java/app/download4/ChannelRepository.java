package app.download4;

import app.downloads.store.ChannelStore;

import api.MetadataDeserializer;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import continuations.Continuation2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

/**
 * All channel operations switch to the IO dispatcher and suspend the caller until the block
 * finishes.
 */
public final class ChannelRepository {
    public final MetadataDeserializer api;
    public final ChannelStore store;

    public ChannelRepository(MetadataDeserializer metadataDeserializer, ChannelStore channelStore) {
        this.api = metadataDeserializer;
        this.store = channelStore;
    }

    public final Object fetchChannel(String str, Continuation2 continuation2) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        // The caller resumes with the block's own result.
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new FetchChannelBlock(this, str, null), continuation2);
    }

    /**
     * Like fetchChannel, but keyed by a numeric id plus a string, both passed unchanged to the
     * block.
     */
    public final Object fetchChannelById(int i, String str, SuspendLambda suspendLambda) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new FetchChannelByIdBlock(this, i, str, null), suspendLambda);
    }

    public final Object refreshChannel(String str, Continuation2 continuation2) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        Object objWithContext = CoroutineBuilders.withContext(IoScheduler.dispatcher, new RefreshChannelBlock(this, str, null), continuation2);
        // Passes the suspension marker through so the caller suspends; otherwise drops the block's
        // result and returns Unit.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
