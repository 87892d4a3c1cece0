/*
 * Holds the suspension state for PayWallViewModel.loadSuspend. Resuming it stores the result and
 * calls loadSuspend again with this object.
 */
package app.dispatch;

import continuations.Continuation2;

import app.model.Gift;

public final class ViewModelSuspendState extends Continuation2 {
    public PayWallViewModel model;
    public Gift request;
    public Object result;
    public int label;
    public final PayWallViewModel owner;

    public ViewModelSuspendState(PayWallViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the sign bit the same way, so label 2 becomes 0x80000002. The model and request
        // fields are not touched here.
        this.label |= Integer.MIN_VALUE;
        return PayWallViewModel.loadSuspend(this.owner, this);
    }
}
