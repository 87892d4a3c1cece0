/*
 * Runs as a coroutine body that pushes a captured volume into two slider-like holders. It does
 * this only when the user is not currently changing the volume. If that flag is true it returns at
 * once. Otherwise it stores $volume through $volumeState.h. It then reads the value back with
 * $volumeState.g(), multiplies it by $config.g() and stores the product in $progress. create and
 * invoke build a fresh instance per run, and the body never suspends.
 */
package app.player.controls;

import androidx.compose.runtime.MutableState;
import W.Z_2;
import W.a0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class VolumeCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final float $volume;
    public final MutableState $isVolumeChanging$delegate;
    public final Z_2 $volumeState;
    public final a0_2 $config;
    public final Z_2 $progress;

    public VolumeCoroutine(float f, MutableState mutableState, Z_2 volumeState, a0_2 config, Z_2 progress, Continuation continuation) {
        super(2, continuation);
        this.$volume = f;
        this.$isVolumeChanging$delegate = mutableState;
        this.$volumeState = volumeState;
        this.$config = config;
        this.$progress = progress;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        a0_2 config = this.$config;
        Z_2 progress = this.$progress;
        return new VolumeCoroutine(this.$volume, this.$isVolumeChanging$delegate, this.$volumeState, config, progress, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VolumeCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Leave the slider alone while the user is dragging it
        if ((Boolean) this.$isVolumeChanging$delegate.getValue()) {
            return Unit.INSTANCE;
        }
        Z_2 volumeState = this.$volumeState;
        volumeState.h(this.$volume);
        float configMax = this.$config.g();
        // The product uses the value read back after h, not $volume directly. Example: if g() then
        // returns 0.5 and config.g() is 100, progress is set to 50.
        float max = volumeState.g() * configMax;
        this.$progress.h(max);
        return Unit.INSTANCE;
    }
}
