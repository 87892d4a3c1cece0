/*
 * Runs as a coroutine body that records whether the captured player counts as playing in a Compose
 * MutableState. The player's state is checked against three values: STATE_ENDED, STATE_BUFFERING
 * and STATE_PLAYING. The flag becomes true for any of them and false for every other state. create
 * copies the captures into a new instance for the given continuation. invoke builds that copy and
 * runs it with Unit, and the body completes without suspending.
 */
package app.player.controls;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import player2.MediaPlayer;
import player2.PlayerState;

import kotlin.ResultKt;

public final class StateUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MediaPlayer $this_monitorPlaybackState;
    public final MutableState $isPlaying$delegate;

    public StateUpdateCoroutine(MediaPlayer mediaPlayer, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$this_monitorPlaybackState = mediaPlayer;
        this.$isPlaying$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateUpdateCoroutine(this.$this_monitorPlaybackState, this.$isPlaying$delegate, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateUpdateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MediaPlayer mediaPlayer = this.$this_monitorPlaybackState;
        // Example: STATE_BUFFERING gives true, and STATE_NONE gives false. The check stops at the
        // first state that matches.
        Boolean boolValueOf = Boolean.valueOf(mediaPlayer.getState() == PlayerState.STATE_ENDED || mediaPlayer.getState() == PlayerState.STATE_BUFFERING || mediaPlayer.getState() == PlayerState.STATE_PLAYING);
        MutableState mutableState = this.$isPlaying$delegate;
        // The value is written on every run, even if it is unchanged. Compose's state decides
        // whether readers are notified.
        mutableState.setValue(boolValueOf);
        return Unit.INSTANCE;
    }
}
