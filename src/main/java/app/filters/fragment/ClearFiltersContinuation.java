/*
 * Holds the suspended state of SearchFiltersViewModel.clearFilters: label tracks the resume point,
 * currentViewModel and result carry values across suspensions, and invokeSuspend saves the resumed
 * value, flags the label and calls the static clearFilters again with this continuation.
 */
package app.filters.fragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearFiltersContinuation extends ContinuationImpl {

    public int label;

    public SearchFiltersViewModel currentViewModel;

    public Object result;
    public final SearchFiltersViewModel owner;

    public ClearFiltersContinuation(SearchFiltersViewModel owner, ContinuationImpl continuation)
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
        return SearchFiltersViewModel.clearFilters(viewModel, this);
    }
}
