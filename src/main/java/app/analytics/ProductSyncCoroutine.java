/*
 * Copies the product fields of the captured PackageMetadata into an analytics sink through
 * AppHelpers.addProductFields, with the same body as ProductReloadCoroutine. invoke passes the
 * sink to create, which returns a new instance bound to it. It then runs invokeSuspend on that
 * instance, which ends at once with Unit.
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

public final class ProductSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final PackageMetadata $product;

    public ProductSyncCoroutine(PackageMetadata product, Continuation continuationP0) {
        super(2, continuationP0);
        $product = product;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per call keeps each sink in its own L$0, so runs built from one instance
        // never share a sink.
        ProductSyncCoroutine $completion = new ProductSyncCoroutine($product, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ProductSyncCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failure result; invoke always passes Unit.
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        AppHelpers.addProductFields($this$$receiver, $product);
        return Unit.INSTANCE;
    }
}
