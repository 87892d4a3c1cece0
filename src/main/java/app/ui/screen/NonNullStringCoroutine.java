/*
 * Suspend lambda that, when $cardCode is non-null, launches a CardBrandNumberUpdater in $scope
 * with the code, $onDone and both states; with a null code it does nothing. It never suspends, so
 * the caller does not wait for the update.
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

public final class NonNullStringCoroutine extends SuspendLambda implements Function2 {
    public final String $cardCode;
    public final CoroutineScopeHolder $scope;
    public final Function1 $onDone;
    public final MutableState $textFieldHandler;
    public final MutableState $stateHolder;

    public NonNullStringCoroutine(String str, CoroutineScopeHolder coroutineScopeHolder, Function1 function1, MutableState mutableState, MutableState mutableState2, Continuation continuation) {
        super(2, continuation);
        this.$cardCode = str;
        this.$scope = coroutineScopeHolder;
        this.$onDone = function1;
        this.$textFieldHandler = mutableState;
        this.$stateHolder = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Fresh instance per start, with the same captured values and the new continuation.
        return new NonNullStringCoroutine(this.$cardCode, this.$scope, this.$onDone, this.$textFieldHandler, this.$stateHolder, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NonNullStringCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before the null check runs.
        ResultKt.throwOnFailure(obj);
        String str = this.$cardCode;
        // Only null is filtered; an empty code is still forwarded.
        if (str != null) {
            // The states go in the order they were captured: $textFieldHandler first, then
            // $stateHolder.
            Coroutines.launch$default(this.$scope, null, null, new CardBrandNumberUpdater(str, this.$onDone, this.$textFieldHandler, this.$stateHolder, null), 3);
        }
        return Unit.INSTANCE;
    }
}
