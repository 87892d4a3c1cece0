/*
 * Resumable frame for MenuBuilder.buildMenu that keeps its step label, resumed value and a saved
 * Profile and MenuBuilder across suspensions; resuming stores the value and re-enters buildMenu
 * with this frame.
 */
package app.menu2;

import app.model.Profile;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public int label;
    public Profile session;
    public Object result;
    public MenuBuilder repository;
    public final MenuBuilder owner;

    public SyncContinuation(MenuBuilder menuBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = menuBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.buildMenu(this);
    }
}
