/*
 * Holds the suspended state of SearchFiltersViewModel.fetchFilterGroups: label tracks the resume
 * point, currentViewModel and result carry values across suspensions, and invokeSuspend saves the
 * resumed value, flags the label and re-enters fetchFilterGroups on owner with this continuation.
 */
package app.filters.fragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFilterGroupsContinuation extends ContinuationImpl {

    public int label;

    public SearchFiltersViewModel currentViewModel;

    public Object result;
    public final SearchFiltersViewModel owner;

    public FetchFilterGroupsContinuation(SearchFiltersViewModel owner, ContinuationImpl continuation)
    {
        super(continuation);
        this.owner = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        SearchFiltersViewModel viewModel = owner;
        return viewModel.fetchFilterGroups(this);
    }
}
