package app.menu2;

import app.model.Profile;
import continuation.Continuation2;

public final class SyncContinuation extends Continuation2 {
    public int label;
    public Profile session;
    public Object result;
    public MenuBuilder repository;
    public final MenuBuilder owner;

    public SyncContinuation(MenuBuilder menuBuilder, Continuation2 continuation) {
        super(continuation);
        this.owner = menuBuilder;
    }

    /**
     * Saves the result and sets the sign bit of label before re-entering buildMenu with this
     * object as state.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.buildMenu(this);
    }
}
