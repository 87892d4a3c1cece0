/*
 * Runs when a seek drag ends. It turns the value from $state.g() into a fraction of $config.g(),
 * reports it through $onProgress and clears the seeking flag. invoke ignores its scope and
 * velocity arguments and runs a fresh copy with the same captures, so each drag end gets its own
 * instance. The work completes without suspending.
 */
package app.player.controls;

import androidx.compose.runtime.MutableState;
import W.Z_2;
import W.a0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.ResultKt;

public final class SeekEndCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3 {
    public final Function1 $onProgress;
    public final Z_2 $state;
    public final a0_2 $config;
    public final MutableState $isSeeking$delegate;

    public SeekEndCoroutine(MutableState isSeeking, Z_2 state, a0_2 config, Continuation continuation, Function1 onProgress) {
        super(3, continuation);
        this.$onProgress = onProgress;
        this.$state = state;
        this.$config = config;
        this.$isSeeking$delegate = isSeeking;
    }

    @Override
    public final Object invoke(Object scope, Object velocity, Object continuation) {
        Function1 function1 = this.$onProgress;
        Z_2 state = this.$state;
        a0_2 config = this.$config;
        return new SeekEndCoroutine(this.$isSeeking$delegate, state, config, (Continuation) continuation, function1).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Negative values are floored at 0 before the fraction is taken.
        float max = Math.max(this.$state.g(), 0.0f);
        a0_2 config = this.$config;
        // Example: 150 against a limit of 100 gives min(150, 100) / 100 = 1.0, and -5 gives 0 /
        // 100 = 0.0. If config.g() is 0, the result is 0 / 0, which is NaN.
        float fMin = Math.min(max, config.g()) / config.g();
        this.$onProgress.invoke(new Float(fMin));
        // Cleared only after the final fraction has been reported, so listeners see the last
        // progress value while seeking is still flagged true.
        this.$isSeeking$delegate.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
