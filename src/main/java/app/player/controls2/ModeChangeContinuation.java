/*
 * A coroutine body that acts on a media player according to its current state: it pauses in one
 * state, plays in two others, and restarts from the beginning in a fourth. invoke builds a fresh
 * copy bound to the same player through create and runs invokeSuspend at once. The body never
 * suspends.
 */
package app.player.controls2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import player2.MediaPlayer;

public final class ModeChangeContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final MediaPlayer player;

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ModeChangeContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ModeChangeContinuation(MediaPlayer mediaPlayer, Continuation continuation) {
        super(2, continuation);
        this.player = mediaPlayer;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ModeChangeContinuation(this.player, continuation);
    }

    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming result carries a failure, it is rethrown here; otherwise the value is
        // ignored.
        kotlin.ResultKt.throwOnFailure(obj);
        MediaPlayer mediaPlayer = this.player;
        // The match is on the state's ordinal, so ordinals 0, 2 and anything above 5 match no case
        // and leave the player untouched.
        switch (mediaPlayer.getState().ordinal()) {
            case 1: {
                mediaPlayer.pause();
                break;
            }
            case 3:
            case 4: {
                mediaPlayer.play();
                break;
            }
            case 5: {
                // Only in state 5 does playback go back to the start before it resumes.
                mediaPlayer.seekTo(0);
                mediaPlayer.play();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
