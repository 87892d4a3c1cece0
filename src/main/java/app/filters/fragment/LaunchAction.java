/*
 * A no-argument callback that starts a coroutine on the stored scope for the stored view model and
 * returns Unit as soon as it is launched, without waiting for the collector to finish; each call
 * to invoke launches a separate coroutine.
 */
package app.filters.fragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 starts a FilterResetCollector and any other kind starts a ResetFiltersCollector. Both go
 * through BuildersKt.launch with the same scope.
 */
public final class LaunchAction implements Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SearchFiltersViewModel viewModel;

    public LaunchAction(kotlinx.coroutines.CoroutineScope lifecycleScope, SearchFiltersViewModel viewModel, int kind) {
        this.kind = kind;
        this.scope = lifecycleScope;
        this.viewModel = viewModel;
    }
    @Override
    public final Object invoke(){
        // Only 0 selects the first branch; every other value, negatives included, falls to
        // default.
        switch (this.kind){
            case 0:
                Function2<Object, Continuation<? super Unit>, Object> callback = (receiver, continuation) -> FilterResetCollectorKt.FilterResetCollector(
                        viewModel, continuation
                );
                // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own
                // context, and CoroutineStart.DEFAULT schedules it right away.
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback);
                return Unit.INSTANCE;
            default:
                // A new ResetFiltersCollector is built inside the coroutine body each time it
                // runs; the lambda's receiver argument is ignored in both branches.
                Function2<Object, Continuation<? super Unit>, Object> callback2 = (receiver, continuation) -> new ResetFiltersCollector(
                        viewModel
                ).resetFilters(continuation);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, callback2);
                return Unit.INSTANCE;
        }
    }


}
