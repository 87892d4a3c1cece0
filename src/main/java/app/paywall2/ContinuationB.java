/*
 * Continuation for the static resolvePrice call. On resume it stores the result, sets label's sign
 * bit, and calls resolvePrice again with a null argument and itself. Package metadata is kept in
 * its field across suspension.
 */
package app.paywall2;

import app.model.PackageMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationB extends ContinuationImpl {

    public PackageMetadata capturedMetadata;

    public Object result;
    public int label;

    public final PaywallViewModel viewModel;

    public ContinuationB(PaywallViewModel paywallViewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = paywallViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PaywallViewModel.resolvePrice(this.viewModel, null, this);
    }
}
