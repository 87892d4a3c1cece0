/*
 * Handles a drag or offset event by coordinating two jobs kept in Compose MutableState: a position
 * job and a seek-step job. Each call first cancels whatever job is stored in
 * $positionJob$delegate. It then branches on what that state holds. With no stored job, it
 * launches PlaybackToggleJob and stores it. With a stored job while playing, it replaces the
 * seek-step job with a new SeekStepJob built from the offset. With a stored job while paused, it
 * clears the position job. All launches use $scope with the default context and start mode.
 */
package app.player.controls;

import B0.K_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import player2.MediaPlayer;

public final class PlaybackToggleAction implements Function1 {
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final boolean $isPlaying;
    public final MutableState $positionJob$delegate;
    public final MutableState $errorJob$delegate;
    public final MutableState $failedPosition$delegate;
    public final MutableState $isLoading$delegate;
    public final MutableState $jobUpdate$delegate;
    public final K_2 $viewModel;
    public final MediaPlayer $controller;
    public final MutableState $currentPosition$delegate;
    public final MutableState $duration$delegate;
    public final MutableState $bufferPosition$delegate;

    public PlaybackToggleAction(kotlinx.coroutines.CoroutineScope coroutineScope, boolean isPlaying, MutableState positionJob, MutableState errorJob, MutableState failedPosition, MutableState isLoading, MutableState jobUpdate, K_2 viewModel, MediaPlayer mediaPlayer, MutableState currentPosition, MutableState duration, MutableState bufferPosition) {
        this.$scope = coroutineScope;
        this.$isPlaying = isPlaying;
        this.$positionJob$delegate = positionJob;
        this.$errorJob$delegate = errorJob;
        this.$failedPosition$delegate = failedPosition;
        this.$isLoading$delegate = isLoading;
        this.$jobUpdate$delegate = jobUpdate;
        this.$viewModel = viewModel;
        this.$controller = mediaPlayer;
        this.$currentPosition$delegate = currentPosition;
        this.$duration$delegate = duration;
        this.$bufferPosition$delegate = bufferPosition;
    }

    @Override
    public final Object invoke(Object obj) {
        // The incoming event value is passed as-is into SeekStepJob.
        o0.c_2 offset = (o0.c_2) obj;
        MutableState mutableState = this.$positionJob$delegate;
        Job value = (Job) mutableState.getValue();
        if (value != null) {
            value.cancel((java.util.concurrent.CancellationException) null);
        }
        // Cancelling does not clear the state, so this re-read returns the same job, now
        // cancelled. It is null only when nothing was stored.
        Job currentJob = (Job) mutableState.getValue();
        kotlinx.coroutines.CoroutineScope coroutineScope = this.$scope;
        // Example: on the first event the state is null, so PlaybackToggleJob starts and is
        // stored. On the next event while playing, that job is cancelled and the second branch
        // runs instead.
        if (currentJob == null) {
            // PlaybackToggleJob receives the position-job state itself, so it can read or reset
            // its own slot.
            mutableState.setValue(BuildersKt.launch$default(coroutineScope, null, null, new PlaybackToggleJob(coroutineScope, this.$errorJob$delegate, this.$failedPosition$delegate, this.$isLoading$delegate, mutableState, null), 3, null));
        } else if (this.$isPlaying) {
            MutableState mutableState2 = this.$jobUpdate$delegate;
            Job value2 = (Job) mutableState2.getValue();
            if (value2 != null) {
                value2.cancel((java.util.concurrent.CancellationException) null);
            }
            // The previous seek-step job is cancelled first, so only the newest offset is applied.
            // SeekStepJob also gets the position-job state, which links the two jobs.
            mutableState2.setValue(BuildersKt.launch$default(coroutineScope, null, null, new SeekStepJob(this.$viewModel, offset, this.$controller, this.$currentPosition$delegate, this.$duration$delegate, this.$bufferPosition$delegate, mutableState, null), 3, null));
        } else {
            // Clearing the slot means the next event finds null and starts a fresh
            // PlaybackToggleJob.
            mutableState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
