package app.filters.fragment;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0 starts a FilterResetCollector and any other kind starts a ResetFiltersCollector. Both go
 * through B_2.w with the same scope.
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
        switch (this.kind){
            case 0:
                // Each call builds a new collector, so repeated invocations share no collector
                // state.
                FilterResetCollector callback = new FilterResetCollector(
                        viewModel, null
                );
                BuildersKt.launch$default(scope, null, null, callback, 3, null);
                return Unit.INSTANCE;
            default:
                ResetFiltersCollector callback2 = new ResetFiltersCollector(
                        viewModel, null
                );
                BuildersKt.launch$default(scope, null, null, callback2, 3, null);
                return Unit.INSTANCE;
        }
    }


}
