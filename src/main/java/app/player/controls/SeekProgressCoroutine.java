/*
 * Runs on each seek drag step. It applies the drag offset to $state, marks seeking as active, and
 * reports the new position as a fraction of $config.g() through $onProgress. invoke unpacks the
 * offset argument's long field a into J$0 on a fresh instance, then runs it with Unit. The scope
 * argument is ignored. invokeSuspend completes without suspending, so each drag event is handled
 * in full before the next one.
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

public final class SeekProgressCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function3 {
    /**
     * Packed offset copied in by invoke. It is read back through o0.c_2.d, and its result is what
     * $state.h receives.
     */
    public long J$0;
    public final Function1 $onProgress;
    public final Z_2 $state;
    public final MutableState $isSeeking$delegate;
    public final a0_2 $config;

    public SeekProgressCoroutine(MutableState isSeeking, Z_2 state, a0_2 config, Continuation continuation, Function1 onProgress) {
        super(3, continuation);
        this.$onProgress = onProgress;
        this.$state = state;
        this.$isSeeking$delegate = isSeeking;
        this.$config = config;
    }

    @Override
    public final Object invoke(Object scope, Object offset, Object continuation) {
        long packedOffset = ((o0.c_2) offset).a;
        Function1 function1 = this.$onProgress;
        SeekProgressCoroutine seekProgressCoroutine = new SeekProgressCoroutine(this.$isSeeking$delegate, this.$state, this.$config, (Continuation) continuation, function1);
        seekProgressCoroutine.J$0 = packedOffset;
        return seekProgressCoroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        float x = o0.c_2.d(this.J$0);
        Z_2 state = this.$state;
        // The value is applied before $state.g() is read below, so the reported fraction already
        // includes this step.
        state.h(x);
        // Set to true on every step. The end-of-drag coroutine is what sets it back to false.
        this.$isSeeking$delegate.setValue(Boolean.TRUE);
        float max = Math.max(state.g(), 0.0f);
        a0_2 config = this.$config;
        // Clamp to the track length and turn into a fraction
        float fMin = Math.min(max, config.g()) / config.g();
        this.$onProgress.invoke(new Float(fMin));
        return Unit.INSTANCE;
    }
}
