/*
 * Fills an AnalyticsSink with the details of a payment method choice: a subscription flag and
 * name, the source screen, the payment type, three availability flags, numbered bank ids and an
 * optional bank. invoke binds the sink to a fresh copy through create. invokeSuspend writes the
 * keys in a fixed order and leaves out the name, the payment type and the bank when they are
 * missing.
 */
package app.analytics;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import app.model.Goods;
import app.analytics.core.AnalyticsSink;

public final class PaymentMethodParams extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    public final String bank;
    public final boolean cardEnabled;
    public final PaymentType paymentType;
    public final ScreenId openFrom;
    public final Goods subscription;
    public final boolean sberPayEnabled;
    public final List sbpBankIds;
    public final boolean tinkoffPayEnabled;

    /**
     * The three booleans are, in order, sberPayEnabled, tinkoffPayEnabled and cardEnabled. create
     * passes them back in the same order, so swapping any two changes which key gets which value.
     */
    public PaymentMethodParams(Goods goods, ScreenId screenId, PaymentType paymentType, boolean z, boolean z2, boolean z3, List list, String str, Continuation continuation) {
        super(2, continuation);
        this.subscription = goods;
        this.openFrom = screenId;
        this.paymentType = paymentType;
        this.sberPayEnabled = z;
        this.tinkoffPayEnabled = z2;
        this.cardEnabled = z3;
        this.sbpBankIds = list;
        this.bank = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PaymentMethodParams paymentMethodParams = new PaymentMethodParams(this.subscription, this.openFrom, this.paymentType, this.sberPayEnabled, this.tinkoffPayEnabled, this.cardEnabled, this.sbpBankIds, this.bank, continuation);
        paymentMethodParams.builder = obj;
        return paymentMethodParams;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((PaymentMethodParams) create((AnalyticsSink) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.builder;
        Goods goods = this.subscription;
        boolean z = false;
        // The subscription key gets true unless goods is non-null with package id 0. Null goods
        // gives true, id 5 gives true, and id 0 gives false.
        if (goods != null && goods.getPackageId() == 0) {
            z = true;
        }
        analyticsSink.put(!z, "подписка");
        // openFrom must be non-null; its label is read without a check.
        analyticsSink.put(this.openFrom.label, "open_from");
        String str = goods != null ? goods.getPackageName() : null;
        // Skipped when the name is null or blank.
        if (str != null && !kotlin.text.StringsKt.isBlank(str)) {
            analyticsSink.put(goods != null ? goods.getPackageName() : null, "название_подписки");
        }
        if (this.paymentType != null) {
            analyticsSink.put(this.paymentType.label, "тип_оплаты");
        }
        analyticsSink.put(this.sberPayEnabled, "sberpay");
        analyticsSink.put(this.tinkoffPayEnabled, "tinkoffpay");
        analyticsSink.put(this.cardEnabled, "card");
        // keys are numbered from zero: sbp0, sbp1, ...
        int i = 0;
        for (Object bankId : this.sbpBankIds) {
            int next = i + 1;
            // i turns negative only after counting past Integer.MAX_VALUE elements.
            // throwIndexOverflow then throws, so throw null is not reached.
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each element is cast to String, so a non-String id throws ClassCastException. An
            // empty list adds no numbered keys, and a null list throws when iteration starts.
            analyticsSink.put((String) bankId, "sbp" + i);
            i = next;
        }
        String str2 = this.bank;
        if (str2 != null) {
            analyticsSink.put(str2, "bank");
        }
        return Unit.INSTANCE;
    }
}
