/*
 * Suspend lambda acting as a guard. When both $expiryDate and $securityCode are non-null, it
 * launches a ConcatTextCoroutine in $scope with all its captured values; when either is null, it
 * finishes without effect. It returns at once without suspending, so the caller does not wait for
 * the launched work or for the ExpiryDateUpdater that follows it.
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
import kotlin.jvm.functions.Function2;

public final class NonNullPairCoroutine extends SuspendLambda implements Function2 {
    public final String $expiryDate;
    public final String $securityCode;
    public final CoroutineScopeHolder $scope;
    public final MutableState $walletAccountInfo;
    public final Function2 $onDone;

    public NonNullPairCoroutine(String str, String str2, CoroutineScopeHolder coroutineScopeHolder, MutableState mutableState, Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.$expiryDate = str;
        this.$securityCode = str2;
        this.$scope = coroutineScopeHolder;
        this.$walletAccountInfo = mutableState;
        this.$onDone = function2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NonNullPairCoroutine(this.$expiryDate, this.$securityCode, this.$scope, this.$walletAccountInfo, this.$onDone, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NonNullPairCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        String str = this.$expiryDate;
        // Both strings are required. Only null stops the launch; an empty string still passes.
        if (str != null) {
            String str2 = this.$securityCode;
            if (str2 != null) {
                // Passed a null continuation because launch supplies one through create when it
                // starts the block. $securityCode becomes the second string, which
                // ConcatTextCoroutine appends after the expiry date.
                Coroutines.launch$default(this.$scope, null, null, new ConcatTextCoroutine(str, str2, this.$scope, this.$walletAccountInfo, this.$onDone, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
