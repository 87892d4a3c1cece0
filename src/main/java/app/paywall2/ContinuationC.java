package app.paywall2;

import ha.c_2;

public final class ContinuationC extends c_2 {

    public PaywallViewModel capturedViewModel;

    public Object result;
    public int label;

    public final PaywallViewModel viewModel;

    public ContinuationC(PaywallViewModel paywallViewModel, c_2 completion) {
        super(completion);
        this.viewModel = paywallViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label as a flag; the lower bits keep the state.
        this.label |= Integer.MIN_VALUE;
        // onSkipClicked is re-entered with this object, which now holds result.
        return PaywallViewModel.onSkipClicked(this.viewModel, this);
    }
}
