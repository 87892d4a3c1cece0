/*
 * Holds the suspension state for PayWallViewModel.updateState. Resuming it records the incoming
 * result and re-enters updateState with this object as the continuation.
 */
package app.dispatch;

import continuations.Continuation2;

import flows.ClickFlow;

import android.os.Parcelable;

public final class ViewModelSaveState extends Continuation2 {
    public Object item;
    public Parcelable savedState;
    public Object value;
    public ClickFlow requestData;
    public String key;
    public Object response;
    public int label;
    public final PayWallViewModel owner;

    public ViewModelSaveState(PayWallViewModel owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object response) {
        this.response = response;
        // Sets the sign bit of label and keeps its lower bits, so label 1 becomes 0x80000001. Only
        // then is the object handed back to updateState, with null as the other argument.
        this.label |= Integer.MIN_VALUE;
        return PayWallViewModel.updateState(this.owner, null, this);
    }
}
