/*
 * Saved frame for SubscriptionKt.buildPackageDescription. A tariff, a list, a store type and an
 * int are kept in its fields across suspension, and resuming calls that function again.
 */
package app.subscription3;

import app.billing.StoreType;
import app.model.Tariff;
import app.coroutines.ContinuationBase;
import app.subscription.SubscriptionKt;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ItemsContinuation extends ContinuationBase {
    public Tariff L$0;
    public List L$1;
    public StoreType L$3;
    public int I$0;
    public Object result;
    public int label;

    public ItemsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit tells the re-entered function that this is a resumption and not a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return SubscriptionKt.buildPackageDescription(null, null, this);
    }
}
