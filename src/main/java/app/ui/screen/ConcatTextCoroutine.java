/*
 * Suspend lambda that joins an expiry date and a code into one string and puts it in a copy of the
 * current CardTextState. It hands that copy, with $onDone and the state, to an ExpiryDateUpdater
 * launched as a separate coroutine in $scope. NonNullPairCoroutine starts it once both strings are
 * known. It never suspends itself, so everything after the launch belongs to the child.
 */
package app.ui.screen;

import androidx.compose.runtime.MutableState;
import textinput.CardTextState;

import coroutines.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import scheduling.CoroutineScopeHolder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConcatTextCoroutine extends SuspendLambda implements Function2 {
    public final String $expiryDate;
    public final String $cvv;
    public final CoroutineScopeHolder $scope;
    public final MutableState $walletAccountInfo;
    public final Function2 $onDone;

    public ConcatTextCoroutine(String str, String str2, CoroutineScopeHolder coroutineScopeHolder, MutableState mutableState, Function2 function2, Continuation continuation) {
        super(2, continuation);
        this.$expiryDate = str;
        this.$cvv = str2;
        this.$scope = coroutineScopeHolder;
        this.$walletAccountInfo = mutableState;
        this.$onDone = function2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start builds a fresh instance bound to the new continuation, carrying the same
        // captured values.
        return new ConcatTextCoroutine(this.$expiryDate, this.$cvv, this.$scope, this.$walletAccountInfo, this.$onDone, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConcatTextCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work starts.
        ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.$walletAccountInfo;
        // Plain concatenation with no separator: expiry "1227" and code "123" give "1227123". The
        // copy comes from the state's value at this moment and is not written back to
        // $walletAccountInfo here.
        CardTextState cardTextState = CardTextState.copy$default((CardTextState) mutableState.getValue(), this.$expiryDate + this.$cvv, 0L, 6);
        Function2 function2 = this.$onDone;
        Coroutines.launch$default(this.$scope, null, null, new ExpiryDateUpdater(cardTextState, function2, mutableState, null), 3);
        return Unit.INSTANCE;
    }
}
