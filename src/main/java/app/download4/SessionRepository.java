package app.download4;

import api.SessionApi;

import app.downloads.store.SessionStore;

import continuations.Continuation2;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

public final class SessionRepository {
    public final SessionApi api;
    public final SessionStore store;

    public SessionRepository(SessionApi sessionApi, SessionStore sessionStore) {
        this.api = sessionApi;
        this.store = sessionStore;
    }

    /**
     * Runs on the IO dispatcher and resumes the caller with the block's result rather than Unit.
     */
    public final Object loadSession(Continuation2 continuation2) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new ListPagesAction(this, null), continuation2);
    }
}
