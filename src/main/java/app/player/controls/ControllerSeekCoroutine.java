/*
 * Runs as a coroutine body that sets the captured player's repeat mode to the captured index, then
 * completes at once without suspending. create copies both captured values into a new instance
 * bound to the given continuation. invoke builds that copy and runs it with Unit, so each launch
 * uses a fresh instance.
 */
package app.player.controls;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import player2.MediaPlayer;

import kotlin.ResultKt;

public final class ControllerSeekCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MediaPlayer $this_setRepeatModeOption;
    public final int $index;

    public ControllerSeekCoroutine(MediaPlayer mediaPlayer, int i, Continuation continuation) {
        super(2, continuation);
        this.$this_setRepeatModeOption = mediaPlayer;
        this.$index = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ControllerSeekCoroutine(this.$this_setRepeatModeOption, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ControllerSeekCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, so a failed start never
        // reaches setRepeatMode.
        ResultKt.throwOnFailure(obj);
        // The index is passed through unchanged; any range check is left to
        // MediaPlayer.setRepeatMode.
        this.$this_setRepeatModeOption.setRepeatMode(this.$index);
        return Unit.INSTANCE;
    }
}
