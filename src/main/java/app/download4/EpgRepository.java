package app.download4;

import api.ItemService;

import continuations.Continuation2;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

public final class EpgRepository {
    public final ItemService api;

    public EpgRepository(ItemService itemService) {
        this.api = itemService;
    }

    public final Object loadEpg(int i, Continuation2 continuation2) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new DeleteItemJob(this, i, null), continuation2);
    }
}
