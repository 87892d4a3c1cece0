/*
 * Adds the product fields of a captured PackageMetadata to an analytics sink and does nothing
 * else. create builds a fresh instance with the same product and stores the sink in L$0. invoke
 * runs it with Unit as the resume value, and the body returns Unit without suspending.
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

public final class ProductReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only create sets this. Calling invokeSuspend on an instance made by the constructor alone
     * would pass a null sink to addProductFields.
     */
    public Object L$0;
    public final PackageMetadata $product;

    public ProductReloadCoroutine(PackageMetadata product, Continuation continuationP0) {
        super(2, continuationP0);
        $product = product;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProductReloadCoroutine $completion = new ProductReloadCoroutine($product, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProductReloadCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        // The product is passed as given, with no null check here.
        AppHelpers.addProductFields($this$$receiver, $product);
        return Unit.INSTANCE;
    }
}
