/*
 * Coroutine body that calls request on the held FocusTarget when the dismiss flag was true at
 * construction and otherwise does nothing; it always completes without suspending.
 */
package app.filter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import focus.FocusTarget;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DismissCoroutine extends SuspendLambda implements Function2 {
    public final boolean dismiss;
    public final FocusTarget controller;

    public DismissCoroutine(boolean dismiss,FocusTarget controller,Continuation continuation){
        super(2,continuation);
        this.dismiss=dismiss;
        this.controller=controller;
    }

    @Override
    public Continuation create(Object scope,Continuation continuation){
        // The scope argument is dropped, since the body uses only the captured flag and target.
        return new DismissCoroutine(dismiss,controller,continuation);
    }

    @Override
    public Object invoke(Object o,Object o_){
        return((DismissCoroutine)create((CoroutineScope)o,(Continuation)o_)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result){
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so request is not reached in that case.
        ResultKt.throwOnFailure(result);
        if(this.dismiss){
            this.controller.request();
        }
        return Unit.INSTANCE;
    }
}
