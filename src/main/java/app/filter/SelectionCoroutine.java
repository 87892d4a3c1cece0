/*
 * Coroutine body that stores a given CardTextState into a MutableState and then passes that
 * state's text to a callback, finishing in one step without suspending.
 */
package app.filter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import androidx.compose.runtime.MutableState;

import W0.CardTextState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionCoroutine extends SuspendLambda implements Function2 {
    public final CardTextState selection;
    public final Function1 onSelected;
    public final MutableState state;

    public SelectionCoroutine(CardTextState selection,Function1 onSelected,MutableState state,Continuation continuation){
        super(2,continuation);
        this.selection=selection;
        this.onSelected=onSelected;
        this.state=state;
    }

    @Override
    public Continuation create(Object scope,Continuation continuation){
        return new SelectionCoroutine(selection,onSelected,state,continuation);
    }

    @Override
    public Object invoke(Object o,Object o_){
        return((SelectionCoroutine)create((CoroutineScope)o,(Continuation)o_)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result){
        CoroutineSingletons coroutineSingletons=CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is touched, so neither the write nor
        // the callback happens.
        ResultKt.throwOnFailure(result);
        // The write comes first so that the read below, and therefore the callback, sees the new
        // selection.
        this.state.setValue(this.selection);
        // The text is read back from state rather than from selection; the two match unless
        // another write lands in between. text is itself a holder, and .value takes its current
        // string.
        String text=((CardTextState)this.state.getValue()).text.value;
        this.onSelected.invoke(text);
        return Unit.INSTANCE;
    }
}
