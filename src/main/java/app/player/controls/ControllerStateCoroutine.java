/*
 * Runs as a coroutine body that reacts to the current player state by managing a stop job and a
 * loading flag, both held in Compose MutableState. The state's ordinal is looked up in
 * PlayerStateSwitchMap. Only STATE_NONE maps to 1; every other state maps to 0 and takes the
 * default branch. Both branches first cancel any job already stored in $stopJob$delegate and then
 * set $isLoading$delegate to true. Only the STATE_NONE branch also launches a HideFlagJob in
 * $coroutineScope and stores it, so that a later call can cancel it.
 */
package app.player.controls;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import player2.PlayerState;

import kotlin.ResultKt;

public final class ControllerStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final kotlinx.coroutines.CoroutineScope $coroutineScope;
    public final MutableState $playerState;
    public final MutableState $stopJob$delegate;
    public final MutableState $isLoading$delegate;

    public ControllerStateCoroutine(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState playerState, MutableState stopJob, MutableState isLoading, Continuation continuation) {
        super(2, continuation);
        this.$coroutineScope = coroutineScope;
        this.$playerState = playerState;
        this.$stopJob$delegate = stopJob;
        this.$isLoading$delegate = isLoading;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState isLoading = this.$isLoading$delegate;
        return new ControllerStateCoroutine(this.$coroutineScope, this.$playerState, this.$stopJob$delegate, isLoading, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ControllerStateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Throws NullPointerException if the state holds null, since ordinal() is called on it
        // directly.
        PlayerState state = (PlayerState) this.$playerState.getValue();
        // Example: if the state is STATE_NONE, the table gives 1 and case 1 runs. If the state is
        // STATE_PLAYING, the entry is 0 and the default branch runs.
        int mapped = PlayerStateSwitchMap.WhenMappings_PlayerState[state.ordinal()];
        MutableState mutableState = this.$isLoading$delegate;
        MutableState mutableState2 = this.$stopJob$delegate;
        switch (mapped) {
            case 1: {
                Job value = (Job) mutableState2.getValue();
                if (value != null) {
                    // Cancelling before launching keeps at most one stop job running. The
                    // cancelled job stays in the state until it is replaced below.
                    value.cancel((java.util.concurrent.CancellationException) null);
                }
                HideFlagJob hideFlagJob = new HideFlagJob(mutableState, null);
                // Mask 3 with the two nulls keeps the default context and start mode. The new job
                // runs HideFlagJob against the same loading state that is set to true next.
                mutableState2.setValue(BuildersKt.launch$default(this.$coroutineScope, null, null, hideFlagJob, 3, null));
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            default: {
                Job value2 = (Job) mutableState2.getValue();
                if (value2 != null) {
                    value2.cancel((java.util.concurrent.CancellationException) null);
                }
                // In this branch the stored job is cancelled but left in place, and nothing new is
                // launched.
                mutableState.setValue(Boolean.TRUE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
