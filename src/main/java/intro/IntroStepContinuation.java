/*
 * Saved frame for IntroPresenter.initialize. It keeps the presenter across suspension, and on
 * resume it records the result, sets label's top bit and calls initialize again with itself.
 */
package intro;

import app.coroutines.ContinuationBase;

public final class IntroStepContinuation extends ContinuationBase {
    public IntroPresenter L$0;
    public Object result;
    public int label;
    public final IntroPresenter this$0;

    public IntroStepContinuation(IntroPresenter introPresenter, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initialize(this);
    }
}
