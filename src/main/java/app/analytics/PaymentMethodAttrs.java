/*
 * Writes payment attributes to an AnalyticsSink: an optional package name, the screen label, three
 * method flags, then each entry of sbpOptions under a key numbered by its position. invoke copies
 * the lambda through create with the sink bound and runs invokeSuspend to completion, returning
 * Unit.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.Goods;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class PaymentMethodAttrs extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Goods goods;
    public final ScreenId screenId;

    public final boolean sberPay;

    public final boolean tinkoffPay;

    public final boolean cardPay;

    /**
     * Raw list; each element is cast to String when written, so other element types throw
     * ClassCastException, while null elements pass the cast.
     */
    public final List sbpOptions;
    public Object sink;

    public PaymentMethodAttrs(Goods goods, ScreenId screenId, boolean z, boolean z2, boolean z3, List list, Continuation continuation) {
        super(2, continuation);
        this.goods = goods;
        this.screenId = screenId;
        this.sberPay = z;
        this.tinkoffPay = z2;
        this.cardPay = z3;
        this.sbpOptions = list;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentMethodAttrs) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentMethodAttrs paymentMethodAttrs = new PaymentMethodAttrs(this.goods, this.screenId, this.sberPay, this.tinkoffPay, this.cardPay, this.sbpOptions, continuation);
        paymentMethodAttrs.sink = obj;
        return paymentMethodAttrs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String packageName;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        Goods goods = this.goods;
        if (goods != null) {
            packageName = goods.getPackageName();
        } else {
            packageName = null;
        }
        // A null goods or a blank or whitespace-only name skips this key entirely.
        if (packageName != null && !StringsKt.isBlank(packageName)) {
            analyticsSink.putString(goods != null ? goods.getPackageName() : null, "название_подписки");
        }
        // screenId must be non-null, since its label is read unchecked.
        analyticsSink.putString(this.screenId.label, "open_from");
        analyticsSink.putBoolean(this.sberPay, "sberpay");
        analyticsSink.putBoolean(this.tinkoffPay, "tinkoffpay");
        analyticsSink.putBoolean(this.cardPay, "card");
        // i is the zero-based position of the current option.
        int i = 0;
        // The list must be non-null; an empty list writes no numbered keys.
        for (Object obj2 : this.sbpOptions) {
            int i2 = i + 1;
            // index overflow guard
            if (i < 0) {
                // throwIndexOverflow raises an ArithmeticException, so the statement after it
                // never runs.
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Keys count from zero: options ["x", "y"] write "x" under sbp0 and "y" under sbp1.
            analyticsSink.putString((String) obj2, "sbp" + i);
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
