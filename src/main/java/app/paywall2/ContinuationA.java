/*
 * Continuation that resumes the view model's afterSkip call. It saves the resumed result, sets
 * label's sign bit, and calls afterSkip again with itself. Its fields keep the gift and the view
 * model across suspensions.
 */
package app.paywall2;

import app.model.Gift;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationA extends ContinuationImpl {

    public PaywallViewModel capturedViewModel;

    public Gift capturedGift;
    public Object result;
    public int label;

    public final PaywallViewModel viewModel;

    public ContinuationA(PaywallViewModel paywallViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = paywallViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.afterSkip(this);
    }
}
