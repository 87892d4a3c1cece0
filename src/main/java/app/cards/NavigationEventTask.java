/*
 * A coroutine body that reacts to one emitted event by opening the purchase screen for a card.
 * create builds a new task for the same host fragment and stores the incoming value in event.
 * invoke runs create first and then invokeSuspend, so event is set before the body reads it. The
 * body needs a CardEvent. It builds a CardPurchase from the event's card and store type, hands it
 * to the fragment's navigator, and then turns off the activity's transition animation.
 */
package app.cards;

import android.app.Activity;

import app.billing.CardPurchase;
import app.billing.StoreType;

import app.model.Card2;

import cards.CardEvent;

import errors.ExceptionFactory;

import info.zalvirex.btv.R;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class NavigationEventTask extends SuspendLambda implements Function2 {
    public Object event;
    public final CardManagementFragment host;

    public NavigationEventTask(CardManagementFragment cardManagementFragment, Continuation continuation) {
        super(2, continuation);
        this.host = cardManagementFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationEventTask navigationEventTask = new NavigationEventTask(this.host, continuation);
        navigationEventTask.event = obj;
        return navigationEventTask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigationEventTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value carries a failure, it is rethrown here before the event is read.
        ResultKt.throwOnFailure(obj);
        Object obj2 = this.event;
        // Any value that is not a CardEvent is treated as an error rather than ignored.
        if (!(obj2 instanceof CardEvent)) {
            throw new ExceptionFactory(false);
        }
        CardEvent cardEvent = (CardEvent) obj2;
        Card2 card = cardEvent.card;
        StoreType storeType = cardEvent.storeType;
        CardManagementFragment cardManagementFragment = this.host;
        CardPurchase cardPurchase = new CardPurchase(card, storeType);
        cardManagementFragment.navigator.navigate(cardPurchase);
        // Suppress the screen transition animation.
        Activity activity = cardManagementFragment.getActivity();
        // getActivity returns null while the fragment is detached, and then only the navigation
        // step runs.
        if (activity != null) {
            activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        }
        return Unit.INSTANCE;
    }
}
