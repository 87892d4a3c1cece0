/*
 * Suspend lambda that, only when $cardNumber is non-null, launches a CardNumberUpdater in $scope
 * with the number, $onDone and $walletAccountInfo. It does no other work and does not wait for the
 * child.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;

import coroutines.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import scheduling.CoroutineScopeHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NullableStringLaunch extends SuspendLambda implements Function2 {
    public final String $cardNumber;
    public final CoroutineScopeHolder $scope;
    public final Function1 $onDone;
    public final MutableState $walletAccountInfo;

    public NullableStringLaunch(String str, CoroutineScopeHolder coroutineScopeHolder, Function1 function1, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$cardNumber = str;
        this.$scope = coroutineScopeHolder;
        this.$onDone = function1;
        this.$walletAccountInfo = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh instance per start, carrying the same captured values.
        return new NullableStringLaunch(this.$cardNumber, this.$scope, this.$onDone, this.$walletAccountInfo, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NullableStringLaunch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the null check runs.
        ResultKt.throwOnFailure(obj);
        String str = this.$cardNumber;
        // A null number ends the block without launching anything; an empty string is still
        // forwarded.
        if (str != null) {
            Coroutines.launch$default(this.$scope, null, null, new CardNumberUpdater(str, this.$onDone, this.$walletAccountInfo, null), 3);
        }
        return Unit.INSTANCE;
    }
}
