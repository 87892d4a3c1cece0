/*
 * Resume hook for SaleValidator.validate: on resumption it stores the delivered result, flags
 * label with its high bit and re-enters validate with this object as the continuation and null for
 * the other two arguments.
 */
package app.analytics;

import app.analytics.core.AnalyticsSink;
import app.coroutines.Continuation2;
import app.model.EkInfo;

public final class TransferContinuation extends Continuation2 {
    public Object result;
    public int label;
    /**
     * The instance passed back as validate's first argument.
     */
    public final SaleValidator repository;

    public TransferContinuation(SaleValidator repositoryImpl, Continuation2 continuation) {
        super(continuation);
        this.repository = repositoryImpl;
    }

    @Override // app.coroutines.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SaleValidator.validate(this.repository, null, null, this);
    }

    public AnalyticsSink builder;
    public EkInfo request;
    public String transferType;
    public AnalyticsSink sink;
    public AnalyticsSink event;
}
