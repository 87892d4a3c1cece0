/*
 * Continuation state for the suspend function CheckoutViewModel.localizeMetadata. It keeps the
 * resumed result, a label and a PackageMetadata, and resuming re-enters localizeMetadata with this
 * object so the work continues from the saved label.
 */
package app.listing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model.PackageMetadata;

public final class RequestContinuation extends ContinuationImpl {
    public final CheckoutViewModel owner;

    public RequestContinuation(CheckoutViewModel viewModel, ContinuationImpl c) {
        super(c);
        this.owner = viewModel;
    }

    public Object result;
    public int label;
    public PackageMetadata scope;

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        // Marks the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The middle argument is null because localizeMetadata reads what it needs from this
        // continuation when resumed.
        return CheckoutViewModel.localizeMetadata(owner, null, this);
    }
}
