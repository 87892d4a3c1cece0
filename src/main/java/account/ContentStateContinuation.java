/*
 * Holds the suspended state of AccountViewModel.loadContentState between resumptions: the last
 * result, a resume label and the view model. invokeSuspend stores the incoming result and
 * re-enters that method with this object.
 */
package account;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentStateContinuation extends ContinuationImpl {
    public final AccountViewModel owner$inlined;
    public Object result;
    public int label;
    public AccountViewModel state;
    public ContentStateContinuation(AccountViewModel accountViewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner$inlined = accountViewModel;
    }
    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the label so the suspend function resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        // Passing this object back lets loadContentState read result and label instead of starting
        // a fresh call.
        return AccountViewModel.loadContentState(this.owner$inlined, this);
    }
}
