/*
 * Writes the captured product's fields into an analytics sink via AppHelpers.addProductFields. The
 * sink comes in as invoke's first argument, and create stores it in L$0 of a new instance along
 * with the product. invokeSuspend reads it back, makes the one call and returns Unit without
 * suspending.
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

public final class ProductUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Captured at construction and copied unchanged into every instance create makes.
     */
    public final PackageMetadata $product;

    public ProductUpdateCoroutine(PackageMetadata product, Continuation continuationP0) {
        super(2, continuationP0);
        $product = product;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ProductUpdateCoroutine $completion = new ProductUpdateCoroutine($product, completion);
        $completion.L$0 = value;
        return $completion;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not an AnalyticsSink makes this cast throw ClassCastException
        // before any field is written.
        return ((ProductUpdateCoroutine) create((AnalyticsSink) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AnalyticsSink $this$$receiver = (AnalyticsSink) this.L$0;
        AppHelpers.addProductFields($this$$receiver, $product);
        return Unit.INSTANCE;
    }
}
