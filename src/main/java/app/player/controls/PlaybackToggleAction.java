package app.player.controls;

import B0.K_2;

import Hb.B_2;
import Hb.e0_2;

import W.W_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import player2.MediaPlayer;

/**
 * The tap handler for the playback area. It starts the toggle job, steps a seek, or clears the
 * position job, depending on what is stored.
 */
public final class PlaybackToggleAction implements Function1 {
    public final Mb.c_2 $scope;
    public final boolean $isPlaying;
    public final W_2 $positionJob$delegate;
    public final W_2 $errorJob$delegate;
    public final W_2 $failedPosition$delegate;
    public final W_2 $isLoading$delegate;
    public final W_2 $jobUpdate$delegate;
    public final K_2 $viewModel;
    public final MediaPlayer $controller;
    public final W_2 $currentPosition$delegate;
    public final W_2 $duration$delegate;
    public final W_2 $bufferPosition$delegate;

    public PlaybackToggleAction(Mb.c_2 coroutineScope, boolean isPlaying, W_2 positionJob, W_2 errorJob, W_2 failedPosition, W_2 isLoading, W_2 jobUpdate, K_2 viewModel, MediaPlayer mediaPlayer, W_2 currentPosition, W_2 duration, W_2 bufferPosition) {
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
        // The tap offset; only SeekStepJob uses it.
        o0.c_2 offset = (o0.c_2) obj;
        W_2 mutableState = this.$positionJob$delegate;
        e0_2 value = (e0_2) mutableState.getValue();
        if (value != null) {
            value.c(null);
        }
        // The state is reread after c(null). A null here means no job was stored, so this first
        // tap starts PlaybackToggleJob and stores it.
        e0_2 currentJob = (e0_2) mutableState.getValue();
        Mb.c_2 coroutineScope = this.$scope;
        if (currentJob == null) {
            mutableState.setValue(B_2.w(coroutineScope, null, null, new PlaybackToggleJob(coroutineScope, this.$errorJob$delegate, this.$failedPosition$delegate, this.$isLoading$delegate, mutableState, null), 3));
        } else if (this.$isPlaying) {
            W_2 mutableState2 = this.$jobUpdate$delegate;
            e0_2 value2 = (e0_2) mutableState2.getValue();
            if (value2 != null) {
                value2.c(null);
            }
            mutableState2.setValue(B_2.w(coroutineScope, null, null, new SeekStepJob(this.$viewModel, offset, this.$controller, this.$currentPosition$delegate, this.$duration$delegate, this.$bufferPosition$delegate, mutableState, null), 3));
        } else {
            // Paused with a job stored: positionJob is cleared and nothing new starts.
            mutableState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
