/*
 * Writes an error event's attributes to an AnalyticsSink: screen label, error type and description
 * always, a subscription flag derived from the goods, the package name only when it has text, and
 * the payment type only when one was given. invoke copies the lambda through create with the sink
 * bound and runs it to completion, returning Unit.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.model.Goods;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ErrorReport extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ScreenId screenId;
    public final String errorType;

    public final String errorDescription;

    public final Goods goods;

    public final BuyType buyType;

    /**
     * Bound by create and read as the AnalyticsSink target.
     */
    public Object sink;

    public ErrorReport(ScreenId screenId, String str, String str2, Goods goods, BuyType buyType, Continuation continuation) {
        super(2, continuation);
        this.screenId = screenId;
        this.errorType = str;
        this.errorDescription = str2;
        this.goods = goods;
        this.buyType = buyType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorReport) create((AnalyticsSink) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorReport errorReport = new ErrorReport(this.screenId, this.errorType, this.errorDescription, this.goods, this.buyType, continuation);
        errorReport.sink = obj;
        return errorReport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String packageName;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsSink analyticsSink = (AnalyticsSink) this.sink;
        // screenId must be non-null, since its label is read with no check.
        analyticsSink.putString(this.screenId.label, "open_from");
        analyticsSink.putString(this.errorType, "тип_ошибки");
        analyticsSink.putString(this.errorDescription, "ошибка_описание");
        Goods goods = this.goods;
        String subscriptionName = null;
        // The flag is false only for goods present with package id 0; null goods or a package id
        // of 5 both give true.
        analyticsSink.putBoolean(!(goods != null && goods.getPackageId() == 0), "подписка");
        if (goods != null) {
            packageName = goods.getPackageName();
        } else {
            packageName = null;
        }
        // isBlank treats whitespace-only names as blank, so a name of "  " writes nothing, while
        // "Basic" is written under the subscription-name key.
        if (packageName != null && !StringsKt.isBlank(packageName)) {
            if (goods != null) {
                subscriptionName = goods.getPackageName();
            } else {
                subscriptionName = null;
            }
            analyticsSink.putString(subscriptionName, "название_подписки");
        }
        BuyType buyType = this.buyType;
        // A null buyType leaves the payment-type key unwritten instead of writing null.
        if (buyType != null) {
            analyticsSink.putString(buyType.label, "тип_оплаты");
        }
        return Unit.INSTANCE;
    }
}
