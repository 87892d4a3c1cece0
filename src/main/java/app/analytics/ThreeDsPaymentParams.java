/*
 * Fills an AnalyticsSink for a payment step: a subscription flag, the source screen, an optional
 * subscription name, an optional payment type, an optional bank and the threeDs flag. invoke binds
 * the sink to a fresh copy through create. invokeSuspend writes the keys in that fixed order, with
 * the flag last.
 */
package app.analytics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.model.Goods;
import app.analytics.core.AnalyticsSink;

public final class ThreeDsPaymentParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String bank;
    public final ScreenId openFrom;
    public final PaymentType paymentType;
    public final Goods subscription;
    public final boolean threeDs;

    /**
     * The arguments are goods, screen, payment type, bank and then the threeDs boolean; create
     * passes them back in the same order.
     */
    public ThreeDsPaymentParams(Goods goods, ScreenId screenId, PaymentType paymentType, String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.subscription = goods;
        this.openFrom = screenId;
        this.paymentType = paymentType;
        this.bank = str;
        this.threeDs = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ThreeDsPaymentParams threeDsPaymentParams = new ThreeDsPaymentParams(this.subscription, this.openFrom, this.paymentType, this.bank, this.threeDs, continuation);
        threeDsPaymentParams.builder = obj;
        return threeDsPaymentParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ThreeDsPaymentParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        Goods goods = this.subscription;
        boolean z = false;
        // Only non-null goods with package id 0 sets z, which makes the subscription value false.
        // Null goods or id 7 gives true.
        if (goods != null && goods.getPackageId() == 0) {
            z = true;
        }
        analyticsSink.put(!z, "подписка");
        // openFrom has no null check, so a null screen throws here after the put for the
        // subscription key has already run.
        analyticsSink.put(this.openFrom.label, "open_from");
        String str = goods != null ? goods.getPackageName() : null;
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            analyticsSink.put(goods != null ? goods.getPackageName() : null, "название_подписки");
        }
        PaymentType paymentType = this.paymentType;
        // A null paymentType just leaves the key out.
        if (paymentType != null) {
            analyticsSink.put(paymentType.label, "тип_оплаты");
        }
        String str2 = this.bank;
        // A null bank leaves the bank key out, but the threeDs put below runs in every case.
        if (str2 != null) {
            analyticsSink.put(str2, "bank");
        }
        analyticsSink.put(this.threeDs, "3ds");
        return Unit.INSTANCE;
    }
}
