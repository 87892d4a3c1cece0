package app.download4;

import android.provider.Settings;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import helpers.BankPayPayload;

import info.zalvirex.btv.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Coroutine block that computes the device id; it never suspends, so it returns on the first
 * resume.
 */
public final class DeviceIdTask extends SuspendLambda implements Function2 {
    public final DataRepository state;

    public DeviceIdTask(DataRepository dataRepository, Continuation continuation) {
        super(2, continuation);
        this.state = dataRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the repository is carried over; the scope argument is ignored.
        return new DeviceIdTask(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceIdTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure, before reading any settings.
        ResultKt.throwOnFailure(obj);
        DataRepository dataRepository = this.state;
        // This must stay the same combination as LazyProvider's default branch, or the two paths
        // give different ids.
        return BankPayPayload.combine(Settings.Secure.getString(dataRepository.context.getContentResolver(), "android_id"), dataRepository.context.getString(R.string.device_id_append));
    }
}
