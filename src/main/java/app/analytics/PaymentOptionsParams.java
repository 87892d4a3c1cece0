/*
 * Builds the same analytics keys as PaymentMethodParams, except that the payment type is always
 * the literal Card and no bank is recorded. invoke casts its first argument to AnalyticsSink, and
 * create copies every captured value into a sink-bound instance. invokeSuspend then writes the
 * subscription flag, open_from, the optional name, the payment type, three flags and the numbered
 * bank ids, in that order.
 */
package app.analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.model.Goods;
import app.analytics.core.AnalyticsSink;

public final class PaymentOptionsParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final boolean cardEnabled;
    public final Goods subscription;
    public final boolean sberPayEnabled;
    /**
     * Declared as Object, though the constructor accepts only a List. create casts it back to List
     * and the loop casts it to Iterable, so both casts hold for instances built here.
     */
    public final Object sbpBankIds;
    public final boolean tinkoffPayEnabled;
    public final ScreenId openFrom;

    public PaymentOptionsParams(Goods goods, ScreenId screenId, boolean z, boolean z2, boolean z3, List list, Continuation continuation) {
        super(2, continuation);
        this.subscription = goods;
        this.openFrom = screenId;
        this.sberPayEnabled = z;
        this.tinkoffPayEnabled = z2;
        this.cardEnabled = z3;
        this.sbpBankIds = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentOptionsParams paymentOptionsParams = new PaymentOptionsParams(this.subscription, this.openFrom, this.sberPayEnabled, this.tinkoffPayEnabled, this.cardEnabled, (List) this.sbpBankIds, continuation);
        paymentOptionsParams.builder = obj;
        return paymentOptionsParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentOptionsParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        Goods goods = this.subscription;
        boolean z = false;
        // z is true only for non-null goods with package id 0, so the flag put next is false only
        // in that case; for example, null goods records true.
        if (goods != null && goods.getPackageId() == 0) {
            z = true;
        }
        analyticsSink.put(!z, "подписка");
        // openFrom is dereferenced without a check, so a null screen throws NullPointerException
        // before any later key is written.
        analyticsSink.put(this.openFrom.label, "open_from");
        String str = goods != null ? goods.getPackageName() : null;
        // The name is added only when it is non-null and StringsKt.isBlank returns false for it.
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            analyticsSink.put(goods != null ? goods.getPackageName() : null, "название_подписки");
        }
        analyticsSink.put("Card", "тип_оплаты");
        analyticsSink.put(this.sberPayEnabled, "sberpay");
        analyticsSink.put(this.tinkoffPayEnabled, "tinkoffpay");
        analyticsSink.put(this.cardEnabled, "card");
        // keys are numbered from zero: sbp0, sbp1, ...
        int i = 0;
        for (Object bankId : (Iterable) this.sbpBankIds) {
            int next = i + 1;
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each element is cast to String, so a non-String id throws ClassCastException partway
            // through, after the earlier puts have already run.
            analyticsSink.put((String) bankId, "sbp" + i);
            i = next;
        }
        return Unit.INSTANCE;
    }
}
