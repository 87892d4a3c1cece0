/*
 * Saved frame for IntroPresenter.openPackageScreen that keeps the presenter and a PackageMetadata
 * request across suspension. Resuming stores the result, sets label's top bit and calls
 * openPackageScreen again.
 */
package intro;

import app.model.PackageMetadata;
import app.coroutines.ContinuationBase;

public final class IntroSubscribeContinuation extends ContinuationBase {
    public IntroPresenter L$0;
    public PackageMetadata request;
    public Object result;
    public int label;
    public final IntroPresenter this$0;

    public IntroSubscribeContinuation(IntroPresenter introPresenter, ContinuationBase continuation) {
        super(continuation);
        this.this$0 = introPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.openPackageScreen(this);
    }
}
