/*
 * Adds product fields and then a store error code to an analytics sink, with the same body as
 * ProductLoadErrorCoroutine. invoke hands the sink to create, which builds a new instance holding
 * the product, the code and the sink. It then runs invokeSuspend on that instance with Unit, which
 * finishes in one step.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.analytics.core.AnalyticsSink;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.util4.AppHelpers;
import app.model.PackageMetadata;

public final class ProductPurchaseErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Integer $errorCode;
    public final PackageMetadata $product;

    /**
     * The product comes first and then the code, matching what create passes back in.
     */
    public ProductPurchaseErrorCoroutine(PackageMetadata product, Integer errorCode, Continuation continuationP0) {
        super(2, continuationP0);
        $product = product;
        $errorCode = errorCode;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProductPurchaseErrorCoroutine $completion = new ProductPurchaseErrorCoroutine($product, $errorCode, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProductPurchaseErrorCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Unit from invoke never fails, so this throws only if a caller resumes with a failure
        // result.
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        AppHelpers.addProductFields($this$$receiver, $product);
        // A null code is passed on as null.
        $this$$receiver.logValue($errorCode, "код_ошибки_магазина");
        return Unit.INSTANCE;
    }
}
