/*
 * Continuation for the static onSkipClicked call, which keeps a captured view model across
 * suspension. Each resume stores the result, sets label's sign bit and calls onSkipClicked again
 * with this continuation.
 */
package app.paywall2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationC extends ContinuationImpl {

    public PaywallViewModel capturedViewModel;

    public Object result;
    public int label;

    public final PaywallViewModel viewModel;

    public ContinuationC(PaywallViewModel paywallViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = paywallViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.onSkipClicked(this.viewModel, this);
    }
}
