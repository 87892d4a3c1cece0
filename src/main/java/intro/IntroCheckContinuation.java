/*
 * Saved frame for IntroPresenter.loadPayWallImage that keeps the presenter across suspension. On
 * resume it stores the result, sets label's top bit and calls loadPayWallImage again with itself.
 */
package intro;

import app.coroutines.ContinuationBase;

public final class IntroCheckContinuation extends ContinuationBase {
    public IntroPresenter L$0;
    public Object result;
    public int label;
    public final IntroPresenter this$0;

    public IntroCheckContinuation(IntroPresenter introPresenter, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPayWallImage(this);
    }
}
